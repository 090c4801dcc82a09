/*
 * Repeats one of two composable calls from captured values, with the branch fixed by the
 * constructor used. The (int, boolean, Dp, int) constructor sets classId 1 and leads to
 * WorkoutExerciseUiKt.SetNumberChip. The (boolean, int, ComposableLambda, int) constructor sets
 * classId 0 and leads to SocialComposables.crossfadePages.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.internal.ComposableLambda;

import com.ralnodor.app.feature.workout.WorkoutExerciseUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WorkoutInputLambda implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final int $target;
    public final boolean $showBodyweight;
    /**
     * Holds a ComposableLambda for classId 0 and a Dp for classId 1; invoke casts it back to the
     * matching type.
     */
    public final Object $content;
    public final int $state;

    public WorkoutInputLambda(int target, boolean showBodyweight, Dp content, int state) {
        this.classId = 1;
        this.$target = target;
        this.$showBodyweight = showBodyweight;
        this.$content = content;
        this.$state = state;
    }

    public WorkoutInputLambda(boolean showBodyweight, int target, ComposableLambda content, int state) {
        this.classId = 0;
        this.$showBodyweight = showBodyweight;
        this.$target = target;
        this.$content = content;
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                return invoke((Composer) p1, ((Number) p2).intValue());
            default:
                return invoke((Composer) p1, ((Number) p2).intValue());
        }
    }

    /**
     * Neither branch reads the int argument, and both pass $state | 1 through c_2.U, so 0 becomes
     * 1. The two calls take $target and $showBodyweight in opposite order.
     */
    public final Unit invoke(Composer composer, int changed) {
        switch (this.classId) {
            case 0:
                SocialComposables.crossfadePages(this.$showBodyweight, this.$target, (ComposableLambda) this.$content, composer, c_2.U(this.$state | 1));
                return Unit.INSTANCE;
            default:
                WorkoutExerciseUiKt.SetNumberChip(this.$target, this.$showBodyweight, (Dp) this.$content, composer, c_2.U(this.$state | 1));
                return Unit.INSTANCE;
        }
    }
}
