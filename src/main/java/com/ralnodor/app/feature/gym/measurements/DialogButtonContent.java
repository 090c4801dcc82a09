/*
 * Emits one dialog action button inside a Compose composition, picking its label, button style and
 * modifier by the integer kind fixed at construction. The caller invokes it with a Composer and a
 * changed-flags value. Every branch first checks whether the composer may skip, then either skips
 * to the group end or calls one AppComponents button with the stored onClick. Each branch returns
 * Unit.INSTANCE, and onClick is only forwarded, never called here.
 */
package com.ralnodor.app.feature.gym.measurements;

import androidx.compose.foundation.layout.m0_2;
import androidx.compose.ui.text.TextStyle;

import app.theme.FontStyles;
import app.theme.TypeScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogButtonContent implements Function2 {
    /**
     * Set once at construction. Values 0 to 6 pick a specific button; any other value, including a
     * negative one, falls through to the Try Again branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the click handler of whichever button the kind selects, so the same
     * handler serves every kind.
     */
    public final Function0 onClick;

    public DialogButtonContent(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    androidx.compose.runtime.Composer c;
                    // Skips only when the low two bits of the changed flags equal 2 and the
                    // composer reports skipping. For example, flags 6 give 6 & 3 = 2 and may skip,
                    // while flags 7 give 3 and always draw the button. Because && short-circuits,
                    // c is assigned only when the first test passes.
                    if ((((Number) changedObj).intValue() & 3) == 2 && (c = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a,
                                12, 0.0F, 2);
                        // Kinds 0 and 3 produce the same Cancel text button with the same modifier
                        // and flags.
                        com.ralnodor.app.ui.components.AppComponents.TextActionButton("Cancel", onClick, modifier, false, 0L, null, composer, 390, 56);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    androidx.compose.runtime.Composer c;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (c = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        // Kind 1 uses the primary style and passes null for the modifier, leaving
                        // that choice to PrimaryActionButton.
                        com.ralnodor.app.ui.components.AppComponents.PrimaryActionButton("Add to Home Screen", onClick, null, false, null, false, composer, 6,
                                60);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    androidx.compose.runtime.Composer c;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (c = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier modifier = m0_2.b(androidx.compose.ui.m_2.a, 0.0F, 48, 1);
                        // Unlike kind 1, kind 2 passes its own modifier to the primary button.
                        com.ralnodor.app.ui.components.AppComponents.PrimaryActionButton("Use this icon", onClick, modifier, false, null, false, composer, 390, 56);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    androidx.compose.runtime.Composer c;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (c = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a,
                                12, 0.0F, 2);
                        // Same call as kind 0, so changing one of the two Cancel buttons does not
                        // change the other.
                        com.ralnodor.app.ui.components.AppComponents.TextActionButton("Cancel", onClick, modifier, false, 0L, null, composer, 390, 56);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    androidx.compose.runtime.Composer c;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (c = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        // Kinds 4 and 6 give a Cancel text button like kinds 0 and 3, but they
                        // pass null instead of a modifier and use different flags.
                        com.ralnodor.app.ui.components.AppComponents.TextActionButton("Cancel", onClick, null, false, 0L, null, composer, 6, 60);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    androidx.compose.runtime.Composer c;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (c = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        // Kind 5 is the only kind that overrides the text style: it takes
                        // bodyLarge from TypeScale and sets its weight to W600 through FontStyles.
                        TextStyle textStyle = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.Companion.getW600());
                        com.ralnodor.app.ui.components.AppComponents.TextActionButton("Use", onClick, null, false, 0L, textStyle, composer, 0, 28);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    androidx.compose.runtime.Composer c;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (c = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        com.ralnodor.app.ui.components.AppComponents.TextActionButton("Cancel", onClick, null, false, 0L, null, composer, 6, 60);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    androidx.compose.runtime.Composer c;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (c = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        c.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier modifier = m0_2.t(androidx.compose.ui.m_2.a, 0.0F, 220, 1);
                        // Reached for every kind outside 0 to 6, so an unexpected kind still
                        // renders the secondary Try Again button rather than nothing.
                        com.ralnodor.app.ui.components.AppComponents.SecondaryActionButton("Try Again", onClick, modifier, false, null, 0L, composer, 390, 56);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
