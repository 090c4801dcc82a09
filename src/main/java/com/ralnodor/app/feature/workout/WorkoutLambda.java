/*
 * Holds one ExerciseUi and a flag word. When invoked with a Composer and an Integer, it replays a
 * WorkoutExerciseUiKt call chosen by the variant: SetCounter for 0 and 1, and LogColumnHeaders for
 * anything else.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts SetCounter (variants 0 and 1) or ExerciseHeader (other variants) on recomposition.
public final class WorkoutLambda implements Function2 {

    public final int variant;
    public final ExerciseUi $item;
    public final int $$changed;

    /**
     * The variant is fixed at construction, so each instance replays one function for its whole
     * life; variant 2 and any negative value both lead to LogColumnHeaders.
     */
    public WorkoutLambda(ExerciseUi item, int changed, int variant) {

        this.variant = variant;
        this.$item = item;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj1;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    // Each branch sets the lowest bit of the captured flags before c_2.U.
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutExerciseUiKt.SetCounter(this.$item, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutExerciseUiKt.SetCounter(this.$item, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutExerciseUiKt.LogColumnHeaders(this.$item, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
