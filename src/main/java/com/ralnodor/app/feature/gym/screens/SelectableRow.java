/*
 * Two-argument content callback that takes a Composer and an int. It either skips or passes a
 * label string, the stored color and TypeScale.label to material3 O0_2.b. The string is content
 * itself for kind 0 and content's getLabel() for any other kind. The runtime type of content must
 * therefore match kind, or the cast throws.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.social.ui.MenuChoice;

import app.theme.TypeScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Draws a text label in the given color; content is a String (kind 0) or a MenuChoice.
public final class SelectableRow implements Function2 {
    public final int kind;
    /**
     * A raw Object: kind 0 casts it to String, and every other kind casts it to MenuChoice.
     */
    public final Object content;
    public final long color;

    public SelectableRow(Object content, long color, int kind) {
        this.kind = kind;
        this.content = content;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    androidx.compose.runtime.Composer composerImpl;
                    // The body is skipped only when the low two bits of the second argument equal
                    // 2 and the composer reports skipping. An argument of 2 may skip, while 3
                    // always draws the label.
                    if ((((Number) o1).intValue() & 3) == 2
                            && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Apart from the text, color, style and composer, every argument is a
                        // fixed literal, the same in both branches.
                        androidx.compose.ui.text.TextStyle style = TypeScale.label;
                        androidx.compose.material3.O0_2.b((String) content, null, color, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) o1).intValue() & 3) == 2
                            && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        String title = ((MenuChoice) content).getLabel();
                        androidx.compose.ui.text.TextStyle style = TypeScale.label;
                        androidx.compose.material3.O0_2.b(title, null, color, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
