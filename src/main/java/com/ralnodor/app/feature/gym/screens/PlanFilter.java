/*
 * Static table, built once when the class loads, that maps each GymMemberStatus ordinal to a case
 * number for switches on that enum.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.model.GymMemberStatus;

// Switch table mapping GymMemberStatus ordinals to case numbers.
public abstract class PlanFilter {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$model$GymMemberStatus;

    static {
        // Sized from values(), so any constant not listed below keeps 0.
        int[] table = new int[GymMemberStatus.values().length];
        // Each assignment has its own catch, so a constant missing from GymMemberStatus at runtime
        // leaves only its own slot unset instead of stopping class loading.
        try {
            table[GymMemberStatus.Pending.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[GymMemberStatus.Removed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[GymMemberStatus.Active.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$gym$model$GymMemberStatus = table;
    }
}
