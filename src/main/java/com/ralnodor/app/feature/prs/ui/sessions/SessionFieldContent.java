/*
 * A Function2 that lets a Composer re-run one of two form composables with saved arguments. Kind 0
 * calls SessionComposablesKtKt.StartSessionContent, and any other kind calls
 * ExerciseNoteSheetKt.NoteEditor. Each constructor sets kind_ itself, so the Object-typed fields
 * hold the types that the matching branch casts them to. Both branches force the low bit of
 * changed before c_2.U and ignore the caller's changed value.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.workout.ExerciseNoteSheetKt;
import com.ralnodor.app.feature.workout.LastNote;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SessionFieldContent implements Function2 {
    /**
     * Set only by the constructors: 1 for the NoteEditor form and 0 for the StartSessionContent
     * form.
     */
    private final int kind_;
    private final String text;
    private final Object input; // List or TextFieldValue
    private final Function1 onTextChange;
    private final String label;
    private final Object extra; // String or LastNote
    private final Function0 onAction;
    private final Function0 onCancel;
    private final Function0 onDismiss;
    private final Object modifierOrHandler; // Modifier or Function1
    private final Object focusOrHandler; // FocusRequester or Function1
    /**
     * A single mask shared by both branches and fixed at construction.
     */
    private final int changed;

    /**
     * NoteEditor constructor. text and label are Strings, input is the TextFieldValue, extra is a
     * LastNote, and the last two object slots take a Modifier and a FocusRequester.
     */
    public SessionFieldContent(String text, androidx.compose.ui.text.input.TextFieldValue input, Function1 onTextChange, String label,
            LastNote extra, Function0 onAction, Function0 onCancel, Function0 onDismiss, androidx.compose.ui.Modifier modifierOrHandler,
            androidx.compose.ui.focus.FocusRequester focusOrHandler, int changed) {
        this.kind_ = 1;
        this.text = text;
        this.input = input;
        this.onTextChange = onTextChange;
        this.label = label;
        this.extra = extra;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.modifierOrHandler = modifierOrHandler;
        this.focusOrHandler = focusOrHandler;
        this.changed = changed;
    }

    /**
     * StartSessionContent constructor. Its parameter order differs from the field order: the List
     * comes first and is stored in input, while the String text is second. modifierOrHandler and
     * focusOrHandler hold Function1 callbacks here.
     */
    public SessionFieldContent(List input, String text, Function1 onTextChange, String label, Function1 modifierOrHandler,
            String extra, Function0 onAction, Function1 focusOrHandler, Function0 onCancel, Function0 onDismiss, int changed) {
        this.kind_ = 0;
        this.input = input;
        this.text = text;
        this.onTextChange = onTextChange;
        this.label = label;
        this.modifierOrHandler = modifierOrHandler;
        this.extra = extra;
        this.onAction = onAction;
        this.focusOrHandler = focusOrHandler;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind_) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // changed | 1 sets the lowest bit, so a stored 6 becomes 7, before c_2.U is
                // applied.
                int changedFlags = c_2.U(this.changed | 1);
                // Arguments go out in StartSessionContent's order, not the constructor's: text
                // comes before label, modifierOrHandler is fifth, and focusOrHandler is eighth.
                SessionComposablesKtKt.StartSessionContent(
                        (List) this.input,
                        this.text,
                        this.onTextChange,
                        this.label,
                        (Function1) this.modifierOrHandler,
                        (String) this.extra,
                        this.onAction,
                        (Function1) this.focusOrHandler,
                        this.onCancel,
                        this.onDismiss,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = c_2.U(this.changed | 1);
                // Arguments follow NoteEditor's order, which matches this kind's constructor one
                // to one.
                ExerciseNoteSheetKt.NoteEditor(
                        this.text,
                        (androidx.compose.ui.text.input.TextFieldValue) this.input,
                        this.onTextChange,
                        this.label,
                        (LastNote) this.extra,
                        this.onAction,
                        this.onCancel,
                        this.onDismiss,
                        (androidx.compose.ui.Modifier) this.modifierOrHandler,
                        (androidx.compose.ui.focus.FocusRequester) this.focusOrHandler,
                        composer,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
