/*
 * Builds a static table from TimerMode ordinals to switch case numbers, sized by values().length:
 * ForTime 1, Amrap 2, Emom 3, Intervals 4, Countdown 5; any other slot stays 0.
 */
package com.ralnodor.app.feature.tools.timer;

public abstract class TimerModeWhenMappings {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$tools$timer$TimerMode;

    static {
        int[] mapping = new int[TimerMode.values().length];
        // Each constant gets its own try, so a NoSuchFieldError skips just that entry and class
        // init still completes.
        try {
            mapping[TimerMode.ForTime.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TimerMode.Amrap.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TimerMode.Emom.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TimerMode.Intervals.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TimerMode.Countdown.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$ralnodor$app$feature$tools$timer$TimerMode = mapping;
    }
}
