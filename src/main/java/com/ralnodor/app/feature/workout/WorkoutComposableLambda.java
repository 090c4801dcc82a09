/*
 * A two-argument function that renders one of two composables from captured values, using the
 * first argument as the Composer. Kinds 0 and 1 call ProgressSummary with a WorkoutFull, and any
 * other kind calls PrBadge with a Modifier. $target holds whichever of the two objects the chosen
 * call needs.
 */
package com.ralnodor.app.feature.workout;

import app.data2.WorkoutFull;

import com.ralnodor.app.feature.prs.ui.PrsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorkoutComposableLambda implements Function2 {
    public final int $kind;
    public final int $$changed;
    public final Object $target;
    public final long $now;

    /**
     * This constructor fixes the kind at 2, so the default branch treats $target as a Modifier.
     */
    public WorkoutComposableLambda(long now, androidx.compose.ui.Modifier modifier, int changed) {
        this.$kind = 2;
        this.$now = now;
        this.$target = modifier;
        this.$$changed = changed;
    }

    /**
     * Pass kind 0 or 1 here. Any other kind casts the WorkoutFull to Modifier and throws
     * ClassCastException.
     */
    public WorkoutComposableLambda(WorkoutFull workoutFull, long now, int changed, int kind) {
        this.$kind = kind;
        this.$target = workoutFull;
        this.$now = now;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                ((Number) obj2).intValue();
                WorkoutScreenComposables.ProgressSummary((WorkoutFull) this.$target, this.$now, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                WorkoutScreenComposables.ProgressSummary((WorkoutFull) this.$target, this.$now, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                com.ralnodor.app.feature.prs.ui.PrsSummaryParts.PrBadge(this.$now, (androidx.compose.ui.Modifier) this.$target, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
