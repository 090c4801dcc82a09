/*
 * Builds a lookup from CelebrationStyle ordinal to 1 through 6 for Confetti, Fireworks, PrBell,
 * Drumroll, AirHorn and Balloons, leaving any other style at 0.
 */
package com.ralnodor.app.feature.workout;

// Ordinal mapping used by switches over CelebrationStyle.
public abstract class CelebrationStyleMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$workout$CelebrationStyle;

    static {
        // The table is sized from values(), so every ordinal of the loaded enum has a slot, and
        // each guarded store ignores a NoSuchFieldError for a missing constant.
        int[] is = new int[CelebrationStyle.values().length];
        try {
            is[CelebrationStyle.Confetti.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CelebrationStyle.Fireworks.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CelebrationStyle.PrBell.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CelebrationStyle.Drumroll.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CelebrationStyle.AirHorn.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[CelebrationStyle.Balloons.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$workout$CelebrationStyle = is;
    }
}
