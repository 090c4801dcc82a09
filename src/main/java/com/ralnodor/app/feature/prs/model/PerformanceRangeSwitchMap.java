/*
 * Builds a table indexed by PerformanceRange ordinal that gives the labels 1 to 5 to Week, Month,
 * Quarter, Year and All, in that order.
 */
package com.ralnodor.app.feature.prs.model;

// Maps PerformanceRange ordinals to the case labels of a switch over them.
public abstract class PerformanceRangeSwitchMap{
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceRange;

    static
    {
        // The array is sized from values(), so every ordinal is a valid index. Any range not set
        // below stays 0.
        int[] iArr = new int[PerformanceRange.values().length];
        try
        {
            // Each assignment has its own try block, so a NoSuchFieldError for one missing
            // constant skips only that entry.
            iArr[PerformanceRange.Week.ordinal()] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceRange.Month.ordinal()] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceRange.Quarter.ordinal()] = 3;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceRange.Year.ordinal()] = 4;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceRange.All.ordinal()] = 5;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceRange = iArr;
    }
}
