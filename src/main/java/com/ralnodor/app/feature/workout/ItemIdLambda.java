/*
 * Uses a WorkoutExerciseRoute in one of two ways chosen by kind. Kind 0 returns the value c_2.C
 * builds from the route's item id; any other kind asks WorkoutSessionCoordinator for the route's
 * workout.
 */
package com.ralnodor.app.feature.workout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemIdLambda implements Function0 {
    public final int kind;
    public final WorkoutExerciseRoute route;

    public ItemIdLambda(WorkoutExerciseRoute route, int kind) {
        this.kind = kind;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        WorkoutExerciseRoute workoutExerciseRoute = this.route;
        switch (this.kind) {
            case 0:
                return androidx.compose.runtime.c_2.C(workoutExerciseRoute.getItemId());
            default:
                // Returns Unit, unlike kind 0, so callers of this kind get no value back.
                WorkoutSessionCoordinator.INSTANCE.requestWorkout(workoutExerciseRoute.getWorkoutId());
                return Unit.INSTANCE;
        }
    }
}
