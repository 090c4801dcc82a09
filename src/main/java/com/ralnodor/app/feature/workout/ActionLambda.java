/*
 * Bundles the inputs of ExerciseNoteSheetKt.requestClose into a no-argument function, so a close
 * request can be fired later with the values captured at construction. Every field is final, set
 * once by the constructor and read only by invoke.
 */
package com.ralnodor.app.feature.workout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ActionLambda implements Function0 {
    /**
     * Selects a branch in invoke, but every branch, including default for any other value, makes
     * the identical requestClose call, so kind has no effect on behavior.
     */
    public final int kind;
    public final boolean enabled;
    public final androidx.compose.ui.platform.SoftwareKeyboardController focusManager;
    public final androidx.compose.runtime.MutableState visible;
    public final CoroutineScope scope;
    public final androidx.compose.runtime.MutableState saving;
    public final androidx.compose.material3.SheetState snackbarState;
    public final Function0<Unit> onDone;

    /**
     * kind comes last in the parameters but is stored first. The other arguments are kept in the
     * order requestClose takes them.
     */
    public ActionLambda(boolean enabled, androidx.compose.ui.platform.SoftwareKeyboardController focusManager, androidx.compose.runtime.MutableState visible, CoroutineScope scope, androidx.compose.runtime.MutableState saving, androidx.compose.material3.SheetState snackbarState, Function0 onDone, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.focusManager = focusManager;
        this.visible = visible;
        this.scope = scope;
        this.saving = saving;
        this.snackbarState = snackbarState;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ExerciseNoteSheetKt.requestClose(this.enabled, this.focusManager, this.visible, this.scope, this.saving, this.snackbarState, this.onDone);
                // Returns Unit.INSTANCE because Function0 must yield an object; the result carries
                // no information.
                return Unit.INSTANCE;
            case 1:
                ExerciseNoteSheetKt.requestClose(this.enabled, this.focusManager, this.visible, this.scope, this.saving, this.snackbarState, this.onDone);
                return Unit.INSTANCE;
            default:
                ExerciseNoteSheetKt.requestClose(this.enabled, this.focusManager, this.visible, this.scope, this.saving, this.snackbarState, this.onDone);
                return Unit.INSTANCE;
        }
    }
}
