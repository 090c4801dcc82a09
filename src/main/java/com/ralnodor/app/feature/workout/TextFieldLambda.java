/*
 * Captures all fourteen arguments of one EntryTextField call, plus three int flag words, and
 * replays the call with a fresh Composer each time it is invoked, returning Unit. The
 * constructor's parameter order is EntryTextField's order. The fields are declared in a different
 * order, which has no effect.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts WorkoutExerciseUiKt.EntryTextField on recomposition with the captured arguments.
public final class TextFieldLambda implements Function2 {

    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final String placeholder;
    public final String suffix;
    public final String supportingText;
    public final String hint;
    public final Function1 onValueChange;
    /**
     * trailingContent is itself a Function2, and it is handed on as an object rather than invoked
     * here.
     */
    public final Function2 trailingContent;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final Function0 onClick;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean enabled;
    /**
     * changed and changed1 are the two flag words of the original call, and defaultFlags is a
     * third int passed on untouched.
     */
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    /**
     * Five String parameters and three booleans sit among the arguments. A swapped pair, such as
     * placeholder and label or readOnly and singleLine, still compiles and silently fills the
     * wrong field.
     */
    public TextFieldLambda(String text, Function1 onValueChange, String placeholder, String label,
                           boolean enabled, String hint, String supportingText, Function2 trailingContent,
                           Function0 onClick, boolean readOnly, androidx.compose.ui.Modifier modifier,
                           String suffix, boolean singleLine, androidx.compose.ui.focus.FocusRequester focusRequester,
                           int changed, int changed1, int defaultFlags) {

        this.text = text;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.label = label;
        this.enabled = enabled;
        this.hint = hint;
        this.supportingText = supportingText;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.readOnly = readOnly;
        this.modifier = modifier;
        
        this.suffix = suffix;
        
        this.singleLine = singleLine;
        this.focusRequester = focusRequester;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets its lowest bit set. changed1 goes through c_2.U as
        // captured, and defaultFlags skips c_2.U entirely.
        int changed = androidx.compose.runtime.c_2.U(this.changed | 1);
        int changed1 = androidx.compose.runtime.c_2.U(this.changed1);
        WorkoutExerciseUiKt.EntryTextField(
                this.text,
                this.onValueChange,
                this.placeholder,
                this.label,
                this.enabled,
                this.hint,
                this.supportingText,
                this.trailingContent,
                this.onClick,
                this.readOnly,
                this.modifier,
                this.suffix,
                this.singleLine,
                this.focusRequester,
                composer,
                changed,
                changed1,
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
