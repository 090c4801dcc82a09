/*
 * Builds a table indexed by PerformanceInputStyle ordinal that gives Mass, Clock, Reps and
 * RoundsAndReps the labels 1 to 4, in that order.
 */
package com.ralnodor.app.feature.prs.model;

// Maps PerformanceInputStyle ordinals to the case labels of a switch over them.
public abstract class MassClockRepsInputStyleSwitchMap{
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceInputStyle;

    static
    {
        // Styles not assigned below, such as Seconds or Speed, keep the default 0, which is none
        // of the labels.
        int[] iArr = new int[PerformanceInputStyle.values().length];
        try
        {
            // Each assignment has its own try block, so a NoSuchFieldError skips only that entry.
            iArr[PerformanceInputStyle.Mass.ordinal()] = 1;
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
            iArr[PerformanceInputStyle.Reps.ordinal()] = 3;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceInputStyle.RoundsAndReps.ordinal()] = 4;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceInputStyle = iArr;
    }
}
