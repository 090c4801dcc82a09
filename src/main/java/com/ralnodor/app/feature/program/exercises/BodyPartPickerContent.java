/*
 * Compose content that calls addCustomExerciseDialog for kind 0 or addCustomExerciseContent for
 * any other kind. Both receive the same captured body part, picker mode, title, selected flag and
 * dismiss callback. The caller's changed argument is unboxed and ignored. The stored changedFlags,
 * with bit 1 forced on and passed through c_2.U, are sent instead.
 */
package com.ralnodor.app.feature.program.exercises;

import com.ralnodor.app.data.model.BodyPart;
import com.ralnodor.app.data.model.PickerMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BodyPartPickerContent implements Function2 {
    public final int kind;
    public final BodyPart bodyPart;
    public final PickerMode pickerMode;
    public final String title;
    public final boolean selected;
    public final Function0 onDismiss;
    public final int changedFlags;

    /**
     * kind comes last and picks the target composable; both targets take the other arguments in
     * the same order.
     */
    public BodyPartPickerContent(BodyPart bodyPart, PickerMode pickerMode, String title, boolean selected, Function0 onDismiss, int changedFlags, int kind) {
        this.kind = kind;
        this.bodyPart = bodyPart;
        this.pickerMode = pickerMode;
        this.title = title;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Both branches derive their flags the same way, so only the called composable
                // differs.
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                ExerciseUi.addCustomExerciseDialog(this.bodyPart, this.pickerMode, this.title, this.selected, this.onDismiss, composer, flags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                ExerciseUi.addCustomExerciseContent(this.bodyPart, this.pickerMode, this.title, this.selected, this.onDismiss, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
