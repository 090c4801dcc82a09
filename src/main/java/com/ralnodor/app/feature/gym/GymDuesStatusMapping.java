/*
 * Builds a lookup table once, when the class is initialized. Each of Paid, Unpaid, Unsure and
 * Passed gets a fixed number from 1 to 4, indexed by the status's ordinal, so a switch on those
 * numbers keeps working if the enum's declaration order changes.
 */
package com.ralnodor.app.feature.gym;

import com.ralnodor.app.feature.gym.model.GymDuesStatus;

// Maps GymDuesStatus ordinals to switch case indices.
public abstract class GymDuesStatusMapping {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$model$GymDuesStatus;

    static {
        // The table is sized by the current constant count, so any constant not listed keeps 0,
        // which matches none of the assigned numbers.
        int[] map = new int[GymDuesStatus.values().length];
        try {
            // Each store has its own try, so a constant missing at run time throws
            // NoSuchFieldError, which is swallowed, and only that entry is skipped.
            map[GymDuesStatus.Paid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[GymDuesStatus.Unpaid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[GymDuesStatus.Unsure.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[GymDuesStatus.Passed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$model$GymDuesStatus = map;
    }
}
