/*
 * Built once when the class loads: a table that maps each ChallengeKind ordinal to a case number
 * from 1 to 5, which switches over ChallengeKind read in place of the ordinal.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.feature.social.data.ChallengeKind;

// Ordinal lookup table used by switches over ChallengeKind.
public abstract class ChallengeKindOrdinalMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$social$data$ChallengeKind;

    static {
        // Sized from values() so every ordinal has a slot, and any slot not written below stays 0.
        int[] map = new int[ChallengeKind.values().length];
        // Each store sits in its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            map[ChallengeKind.Score.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChallengeKind.Result.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChallengeKind.Lift.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChallengeKind.Workouts.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChallengeKind.Custom.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$social$data$ChallengeKind = map;
    }
}
