/*
 * Maps WorkoutSection ordinals to case numbers for switch statements: Warmup maps to 1, Main to 2,
 * and any other section to 0.
 */
package com.ralnodor.app.feature.program.draft;

import com.ralnodor.app.data.model.WorkoutSection;

public abstract class WorkoutSectionSwitchMap {
    public static final int[] $SwitchMap$com$ralnodor$app$data$model$WorkoutSection;

    static {
        int[] sections = new int[WorkoutSection.values().length];
        // Each entry is guarded, so a constant missing at runtime leaves its slot at 0 and class
        // initialisation still succeeds.
        try {
            sections[WorkoutSection.Warmup.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sections[WorkoutSection.Main.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$data$model$WorkoutSection = sections;
    }
}
