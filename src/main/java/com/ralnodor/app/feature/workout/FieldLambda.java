/*
 * Captures every argument of WorkoutExerciseUiKt.LabeledInputField, including three integer flag
 * words, and makes that one call with whatever Composer it is given. There is no kind field, so
 * each invocation makes the same call with the same captured values.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FieldLambda implements Function2 {
    public final String label;
    public final String value;
    /**
     * Receives each edited text. The captured reference is forwarded unchanged, so updates go
     * wherever the builder of this lambda routed them.
     */
    public final Function1<String, Unit> onValueChange;
    public final String placeholder;
    public final String suffix;
    public final boolean enabled;
    public final String supporting;
    public final String error;
    public final Function2 onAction;
    public final Function0<Unit> onClick;
    public final boolean readOnly;
    /**
     * Passed straight through, so whoever built this lambda keeps the requester used to focus the
     * field.
     */
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final boolean singleLine;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public FieldLambda(String label, String value, Function1 onValueChange, String placeholder, String suffix, boolean enabled, String supporting, String error, Function2 onAction, Function0 onClick, boolean readOnly, androidx.compose.ui.focus.FocusRequester focusRequester, boolean singleLine, int changedFlags, int changedFlags2, int defaultFlags) {
        this.label = label;
        this.value = value;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.suffix = suffix;
        this.enabled = enabled;
        this.supporting = supporting;
        this.error = error;
        this.onAction = onAction;
        this.onClick = onClick;
        this.readOnly = readOnly;
        this.focusRequester = focusRequester;
        this.singleLine = singleLine;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word has bit 0 forced on before c_2.U. The second goes through c_2.U
        // as stored, and defaultFlags is not transformed at all. For example, stored values 2, 2
        // and 8 reach the call as c_2.U(3), c_2.U(2) and 8.
        int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
        int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags2);
        boolean singleLine = this.singleLine;
        // defaultFlags is forwarded as the last argument, after the Composer and both transformed
        // words.
        int defaultFlags = this.defaultFlags;
        WorkoutExerciseUiKt.LabeledInputField(this.label, this.value, this.onValueChange, this.placeholder, this.suffix, this.enabled, this.supporting, this.error, this.onAction, this.onClick, this.readOnly, this.focusRequester, singleLine, composer, flags, flags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
