/*
 * Builds a lookup table once, when the class loads, indexed by PerformanceInputStyle ordinal. It
 * gives eight styles the labels 1 to 8 in this order: Seconds, Clock, JumpHeight, JumpDistance,
 * Mass, Speed, Reps, RoundsAndReps.
 */
package com.ralnodor.app.feature.prs.model;

// Maps PerformanceInputStyle ordinals to the case labels of a switch over them.
public abstract class InputStyleSwitchMapReordered{
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceInputStyle;

    static
    {
        // The array is sized from values(), so every ordinal is a valid index. Any style not set
        // below keeps the default 0, which matches none of the labels.
        int[] iArr = new int[PerformanceInputStyle.values().length];
        try
        {
            // Each assignment has its own try block, so a NoSuchFieldError for one missing
            // constant skips only that entry and the rest of the table is still filled.
            iArr[PerformanceInputStyle.Seconds.ordinal()] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.Clock.ordinal()] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.JumpHeight.ordinal()] = 3;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.JumpDistance.ordinal()] = 4;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.Mass.ordinal()] = 5;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.Speed.ordinal()] = 6;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.Reps.ordinal()] = 7;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.RoundsAndReps.ordinal()] = 8;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceInputStyle = iArr;
    }
}
