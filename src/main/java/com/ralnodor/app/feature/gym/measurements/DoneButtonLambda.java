/*
 * Compose content lambda that draws a "Done" text action button whose click runs a remembered
 * DatePickerConfirmAction built from the captured picker state and both callbacks. The kind picks
 * one of two branches that differ only in the replace-group key and the kind handed to
 * DatePickerConfirmAction: 1 for kind 0, and 3 for any other kind. Each branch either skips to the
 * group end or draws the button, and both return Unit.
 */
package com.ralnodor.app.feature.gym.measurements;

import com.ralnodor.app.feature.gym.collections.DatePickerConfirmAction;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.FontStyles;
import app.theme.TypeScale;

public final class DoneButtonLambda implements Function2 {
    public final int kind;
    /**
     * Despite the name this holds a DatePickerState; it is both a remember key and an argument to
     * the confirm action.
     */
    public final androidx.compose.material3.DatePickerState theme;
    public final Function1 onChange;
    public final Function0 onDone;

    /**
     * Takes onDone before onChange, the reverse of the field order, and the confirm action is
     * later built in that same onDone, onChange order.
     */
    public DoneButtonLambda(int kind, androidx.compose.material3.DatePickerState theme, Function0 onDone, Function1 onChange) {
        this.kind = kind;
        this.theme = theme;
        this.onChange = onChange;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                androidx.compose.runtime.Composer skipping;
                // Skips only when the low two bits of the flags equal 2 and the composer reports
                // skipping; for example flags 6 gives 6 & 3 = 2 and may skip, while 7 gives 3 and
                // always draws.
                if ((((Number) object2).intValue() & 3) == 2
                        && (skipping = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    // The replace group wraps only the remember logic; it is closed before
                    // TextActionButton is called, so the button is emitted outside it.
                    composerImpl.startReplaceGroup(1046221896);
                    androidx.compose.material3.DatePickerState theme = this.theme;
                    // The three g results are combined with a non-short-circuit |, so g runs for
                    // every capture each time. Switching to || would skip calls. A change in any
                    // capture, or M() returning Composer.Empty, rebuilds the action and stores it with g0.
                    boolean changed = composerImpl.changed(theme);
                    Function1 onChange = this.onChange;
                    boolean bl = changed | composerImpl.changed(onChange);
                    Function0 onDone = this.onDone;
                    boolean bl2 = bl | composerImpl.changed(onDone);
                    // Composer.Empty here means nothing has been stored in this slot yet, as on
                    // first composition, so a new action is created even when no key changed.
                    Object remembered = composerImpl.rememberedValue();
                    if (bl2 || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new DatePickerConfirmAction(1, theme, onDone, onChange);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The remembered value is cast to Function0, so whatever sits in this slot
                    // must take no arguments.
                    Function0 onClick = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    // The button gets the "Done" label, the remembered action as its click
                    // handler, and bodyLarge with weight W600 as its text style.
                    AppComponents.TextActionButton("Done", onClick,
                            androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a, 12, 0.0F, 2), false,
                            0L, FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.Companion.getW600()),
                            composerImpl, 390, 24);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                androidx.compose.runtime.Composer skipping;
                if ((((Number) object2).intValue() & 3) == 2
                        && (skipping = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    // Mirrors case 0 step for step, with its own group key and kind 3 for the
                    // confirm action, so a change to one branch's logic has to be made in both to
                    // keep them alike.
                    composerImpl.startReplaceGroup(1061223146);
                    androidx.compose.material3.DatePickerState theme = this.theme;
                    boolean changed = composerImpl.changed(theme);
                    Function1 onChange = this.onChange;
                    boolean bl = changed | composerImpl.changed(onChange);
                    Function0 onDone = this.onDone;
                    boolean bl2 = bl | composerImpl.changed(onDone);
                    Object remembered = composerImpl.rememberedValue();
                    if (bl2 || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new DatePickerConfirmAction(3, theme, onDone, onChange);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    AppComponents.TextActionButton("Done", onClick,
                            androidx.compose.foundation.layout.c_2.v(androidx.compose.ui.m_2.a, 12, 0.0F, 2), false,
                            0L, FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.Companion.getW600()),
                            composerImpl, 390, 24);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
