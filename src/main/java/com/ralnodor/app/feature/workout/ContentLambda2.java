/*
 * Keeps the exercise and editable flag of one TotalsRow call and replays that call with a new
 * Composer when invoked, returning Unit. The variant only selects among three switch branches, and
 * each branch makes the identical TotalsRow call, so any variant value gives the same result.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts WorkoutExerciseUiKt.TotalsRow on recomposition with the captured arguments.
public final class ContentLambda2 implements Function2 {

    public final int variant;
    public final ExerciseUi $exercise;
    public final boolean $editable;

    public final int $$changed;

    public ContentLambda2(ExerciseUi exercise, boolean editable, int changed, int variant) {

        this.variant = variant;
        
        this.$exercise = exercise;
        this.$editable = editable;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    // The lowest bit of the captured flags is set before c_2.U, and the stored
                    // field itself stays the same between replays because it is final.
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutExerciseUiKt.TotalsRow(this.$exercise, this.$editable, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutExerciseUiKt.TotalsRow(this.$exercise, this.$editable, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                    WorkoutExerciseUiKt.TotalsRow(this.$exercise, this.$editable, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
