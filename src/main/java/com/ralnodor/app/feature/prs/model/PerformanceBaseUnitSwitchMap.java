/*
 * Builds a table indexed by PerformanceBaseUnit ordinal that gives the labels 1 to 5 to Seconds,
 * Centimeters, Kilograms, MetersPerSecond and Reps, in that order.
 */
package com.ralnodor.app.feature.prs.model;

// Maps PerformanceBaseUnit ordinals to the case labels of a switch over them.
public abstract class PerformanceBaseUnitSwitchMap{
    public static final int[] $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceBaseUnit;

    static
    {
        // The array is sized from values(), so every ordinal is a valid index. Any unit not set
        // below stays 0.
        int[] iArr = new int[PerformanceBaseUnit.values().length];
        try
        {
            // Each assignment has its own try block, so a NoSuchFieldError for one missing
            // constant skips only that entry.
            iArr[PerformanceBaseUnit.Seconds.ordinal()] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceBaseUnit.Centimeters.ordinal()] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceBaseUnit.Kilograms.ordinal()] = 3;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceBaseUnit.MetersPerSecond.ordinal()] = 4;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            iArr[PerformanceBaseUnit.Reps.ordinal()] = 5;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$com$ralnodor$app$feature$prs$model$PerformanceBaseUnit = iArr;
    }
}
