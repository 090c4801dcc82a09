/*
 * Renders either the exercise NavigationBar (kind 0) or the ExerciseHeader (any other kind) from
 * one captured ExerciseUi, WorkoutScreenActions and enabled flag.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final int kind;
    public final ExerciseUi state;
    public final WorkoutScreenActions callbacks;
    /**
     * Forwarded unchanged to both composables as their third argument.
     */
    public final boolean enabled;
    public final int changedFlags;

    public ToggleLambda(ExerciseUi state, WorkoutScreenActions callbacks, boolean enabled, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Bit 0 is forced on before c_2.U, so a stored 4 is sent as c_2.U(5).
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                WorkoutExerciseUiKt.NavigationBar(this.state, this.callbacks, this.enabled, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                WorkoutExerciseUiKt.ExerciseHeader(this.state, this.callbacks, this.enabled, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
