/*
 * Builds two ordinal-to-case tables for switches, one over ExerciseEntry.Box and one over
 * WeightMode. Box maps Weights 1, LeftWeights 2, RightWeights 3 and Reps 4, and WeightMode maps
 * Weighted 1 and Percentage 2. Other constants stay at 0.
 */
package com.ralnodor.app.feature.workout;

import com.ralnodor.app.data.model.WeightMode;

public abstract class WorkoutSwitchMaps {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$workout$ExerciseEntry$Box;
    public static final int[] $SwitchMap$com$ralnodor$app$data$model$WeightMode;

    static {
        int[] boxMapping = new int[ExerciseEntry.Box.values().length];
        // Each slot sits in its own try, so a constant that no longer resolves at run time leaves
        // only that slot at 0 instead of failing class initialization.
        try {
            boxMapping[ExerciseEntry.Box.Weights.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            boxMapping[ExerciseEntry.Box.LeftWeights.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            boxMapping[ExerciseEntry.Box.RightWeights.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            boxMapping[ExerciseEntry.Box.Reps.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$workout$ExerciseEntry$Box = boxMapping;
        int[] weightModeMapping = new int[WeightMode.values().length];
        try {
            weightModeMapping[WeightMode.Weighted.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            weightModeMapping[WeightMode.Percentage.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$data$model$WeightMode = weightModeMapping;
    }
}
