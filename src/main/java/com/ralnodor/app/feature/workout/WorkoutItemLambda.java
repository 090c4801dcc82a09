/*
 * Keeps a WorkoutItemEntity and its index from one SetDescription call and replays that call with
 * a new Composer whenever it is invoked, returning Unit. Variant 0, variant 1 and any other value
 * all reach an identical SetDescription call, so the variant does not change the call made.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.data.db.WorkoutItemEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts WorkoutExerciseUiKt.SetDescription on recomposition with the captured arguments.
public final class WorkoutItemLambda implements Function2 {
    public final int variant;
    public final WorkoutItemEntity $it;
    public final int $index;

    public final int $$changed;

    /**
     * The item and index are stored as given, and because the fields are final, the same entity
     * reference is passed on every replay.
     */
    public WorkoutItemLambda(WorkoutItemEntity item, int index, int changed, int variant) {
        this.variant = variant;

        this.$it = item;
        this.$index = index;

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
                    // The flags get their lowest bit set before c_2.U, and the Integer argument is
                    // unboxed and discarded.
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutExerciseUiKt.SetDescription(this.$it, this.$index, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutExerciseUiKt.SetDescription(this.$it, this.$index, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutExerciseUiKt.SetDescription(this.$it, this.$index, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
