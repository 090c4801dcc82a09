/*
 * Maps each WorkoutShareStyle ordinal to a case number from 1 to 10 for switch statements, in an
 * array sized to the enum's values() at class load.
 */
package com.ralnodor.app.feature.share;

public abstract class WorkoutShareStyleSwitchMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$share$WorkoutShareStyle;

    static {
        // Slots for constants not listed below stay 0, which matches no case number.
        int[] mapping = new int[WorkoutShareStyle.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
        // slot rather than aborting the static initializer.
        try {
            mapping[WorkoutShareStyle.Poster.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkoutShareStyle.Tiles.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkoutShareStyle.Receipt.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkoutShareStyle.TopLift.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkoutShareStyle.Facts.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkoutShareStyle.PR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkoutShareStyle.Muscles.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkoutShareStyle.Card.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkoutShareStyle.Whiteboard.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkoutShareStyle.Reel.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The array is published to the static field only after all ten slots have been tried.
        $SwitchMap$com$ralnodor$app$feature$share$WorkoutShareStyle = mapping;
    }
}
