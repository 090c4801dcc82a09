/*
 * A zero-argument action that opens a workout item: it reads the id from the captured
 * WorkoutItemFull's item and passes it to the callbacks' onOpenItem function. Both kind branches
 * make this same call.
 */
package com.ralnodor.app.feature.workout;

import app.data2.WorkoutItemFull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkoutIdAction implements Function0 {
    public final int $kind;
    public final WorkoutScreenCallbacks $callbacks;
    public final WorkoutItemFull $workoutItem;

    public WorkoutIdAction(WorkoutScreenCallbacks workoutScreenCallbacks, WorkoutItemFull workoutItemFull, int kind) {
        this.$kind = kind;
        this.$callbacks = workoutScreenCallbacks;
        this.$workoutItem = workoutItemFull;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // The id and the onOpenItem function are looked up on each invoke, not at
                // construction.
                this.$callbacks.getOnOpenItem().invoke(this.$workoutItem.getItem().getId());
                return Unit.INSTANCE;
            default:
                this.$callbacks.getOnOpenItem().invoke(this.$workoutItem.getItem().getId());
                return Unit.INSTANCE;
        }
    }
}
