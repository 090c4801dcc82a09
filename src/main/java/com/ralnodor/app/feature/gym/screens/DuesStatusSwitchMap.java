/*
 * Maps each GymDuesStatus ordinal to a fixed case number (Paid 1, Passed 2, Unpaid 3, Unsure 4)
 * for switches over the status.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymDuesStatus;

public abstract class DuesStatusSwitchMap {

    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$model$GymDuesStatus;

    static {
        int[] map = new int[GymDuesStatus.values().length];
        // A constant missing at run time leaves its slot at 0, so no case matches it.
        try {
            map[GymDuesStatus.Paid.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[GymDuesStatus.Passed.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[GymDuesStatus.Unpaid.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[GymDuesStatus.Unsure.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$ralnodor$app$feature$gym$model$GymDuesStatus = map;
    }
}
