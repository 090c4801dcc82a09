/*
 * Holds an ExerciseUi, a WorkoutScreenActions and a flag word. When called with a Composer, it
 * passes them to one of two WorkoutExerciseUiKt composables, chosen by kind.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final int kind;
    public final ExerciseUi first;
    public final WorkoutScreenActions second;
    /**
     * Passed on only after bit 0 is set and the result is run through c_2.U; for example, a stored
     * 4 becomes c_2.U(5).
     */
    public final int changedFlags;

    public ButtonLambda(ExerciseUi first, WorkoutScreenActions second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                WorkoutExerciseUiKt.MarkDoneButton(this.first, this.second, composer, flags);
                return Unit.INSTANCE;
            // Any kind other than 0 renders WorkoutExerciseContent instead of MarkDoneButton.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                WorkoutExerciseUiKt.WorkoutExerciseContent(this.first, this.second, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
