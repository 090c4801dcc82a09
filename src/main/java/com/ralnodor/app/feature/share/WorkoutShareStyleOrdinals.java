/*
 * Builds a table from each WorkoutShareStyle constant's ordinal to a fixed case number, from 1 for
 * TopLift to 9 for Reel. Because the numbers are tied to constant names, switch code keeps the
 * same numbers even if the declaration order changes.
 */
package com.ralnodor.app.feature.share;

public abstract class WorkoutShareStyleOrdinals {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$share$WorkoutShareStyle;

    static {
        // The table is sized from values(), so a slot that is never written stays 0. Each
        // assignment catches NoSuchFieldError, so a constant missing at run time leaves its slot
        // at 0 instead of failing class initialisation.
        int[] map = new int[WorkoutShareStyle.values().length];
        try {
            map[WorkoutShareStyle.TopLift.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkoutShareStyle.PR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkoutShareStyle.Muscles.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkoutShareStyle.Poster.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkoutShareStyle.Tiles.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkoutShareStyle.Receipt.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkoutShareStyle.Facts.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkoutShareStyle.Whiteboard.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkoutShareStyle.Reel.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$share$WorkoutShareStyle = map;
    }
}
