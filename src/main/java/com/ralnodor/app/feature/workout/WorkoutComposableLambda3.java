/*
 * A two-argument function that draws one section of a workout. It passes the captured WorkoutFull,
 * SessionScreenState and callbacks to a WorkoutScreenComposables function, using the first
 * argument as the Composer. Kind 0 draws WorkoutContent, kind 1 draws WorkoutDetail, and any other
 * kind draws WorkoutHeader.
 */
package com.ralnodor.app.feature.workout;

import app.data2.WorkoutFull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorkoutComposableLambda3 implements Function2 {
    public final int $kind;
    public final int $$changed;
    public final WorkoutScreenCallbacks $callbacks;
    public final SessionScreenState $state;
    public final WorkoutFull $workout;

    public WorkoutComposableLambda3(WorkoutFull workoutFull, SessionScreenState sessionScreenState, WorkoutScreenCallbacks workoutScreenCallbacks, int changed, int kind) {
        this.$kind = kind;
        this.$workout = workoutFull;
        this.$state = sessionScreenState;
        this.$callbacks = workoutScreenCallbacks;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch unboxes the second argument and discards it, so it must be a Number. A null
        // or other type throws before anything is drawn.
        switch (this.$kind) {
            case 0:
                ((Number) obj2).intValue();
                // The captured changed value gets bit 0 set before going through c_2.U.
                WorkoutScreenComposables.WorkoutContent(this.$workout, this.$state, this.$callbacks, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                WorkoutScreenComposables.WorkoutDetail(this.$workout, this.$state, this.$callbacks, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                WorkoutScreenComposables.WorkoutHeader(this.$workout, this.$state, this.$callbacks, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
