/*
 * Builds a static lookup array indexed by GymCoachExercisePolicy ordinal. It holds 1 for Ask, 2
 * for AlwaysAdd and 3 for NeverAdd, and any other slot keeps 0.
 */
package com.ralnodor.app.feature.gym;

/**
 * Maps each {@link GymCoachExercisePolicy} ordinal to its switch case label.
 */
public abstract class CoachExercisePolicyMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$GymCoachExercisePolicy;

    static {
        int[] ordinals = new int[GymCoachExercisePolicy.values().length];
        try {
            ordinals[GymCoachExercisePolicy.Ask.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GymCoachExercisePolicy.AlwaysAdd.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GymCoachExercisePolicy.NeverAdd.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$GymCoachExercisePolicy = ordinals;
    }
}
