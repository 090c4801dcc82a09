/*
 * Builds a table indexed by PerformanceInputStyle ordinal that gives the labels 1 to 5 to Clock,
 * JumpDistance, Mass, Reps and RoundsAndReps, in that order.
 */
package com.ralnodor.app.feature.prs.model;

// Maps PerformanceInputStyle ordinals to the case labels of a switch over them.
public abstract class RepsDistanceInputStyleSwitchMap{
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceInputStyle;

    static
    {
        // Seconds, JumpHeight and Speed are not assigned below, so they keep the default 0, which
        // is none of the labels.
        int[] iArr = new int[PerformanceInputStyle.values().length];
        try
        {
            // Each assignment has its own try block, so a NoSuchFieldError for one missing
            // constant skips only that entry.
            iArr[PerformanceInputStyle.Clock.ordinal()] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.JumpDistance.ordinal()] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.Mass.ordinal()] = 3;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.Reps.ordinal()] = 4;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.RoundsAndReps.ordinal()] = 5;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceInputStyle = iArr;
    }
}
