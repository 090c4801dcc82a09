/*
 * Calls WorkoutBuilderScreenKtKt.InlineTextField with the captured label, onChange, value, style,
 * color, modifier and singleLine each time it is invoked.
 */
package com.ralnodor.app.feature.program.builder;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** (composer, $changed) -> WorkoutBuilderScreenKtKt.InlineTextField(captured...). */
public final class StyledTextLambda implements Function2 {
    public final String label;
    public final Function1 onChange;
    public final String value;
    public final androidx.compose.ui.text.TextStyle style;
    /**
     * color is a raw long, forwarded exactly as captured.
     */
    public final long color;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean singleLine;
    public final int changed;
    public final int $default;

    public StyledTextLambda(String label, Function1 onChange, String value, androidx.compose.ui.text.TextStyle style,
                             long color, androidx.compose.ui.Modifier modifier, boolean singleLine, int changed, int $default) {
        this.label = label; this.onChange = onChange; this.value = value; this.style = style;
        this.color = color; this.modifier = modifier; this.singleLine = singleLine;
        this.changed = changed; this.$default = $default;
    }

    /**
     * Every field is final, so showing new values takes a new instance.
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The captured changed gets bit 0 set before c_2.U; for example, 2 becomes 3. $default is
        // forwarded unchanged after it.
        int changed = androidx.compose.runtime.c_2.U(this.changed | 1);
        WorkoutBuilderScreenKtKt.InlineTextField(label, onChange, value, style, color, modifier, singleLine, composer, changed, $default);
        return Unit.INSTANCE;
    }
}
