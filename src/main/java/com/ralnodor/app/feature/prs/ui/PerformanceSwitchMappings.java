/*
 * Builds two lookup tables at class load, indexed by enum ordinal, that turn a Trend or
 * PerformanceCategory constant into a fixed case number for switch statements; the numbers do not
 * depend on the ordinals, so reordering the enums leaves each constant's case number unchanged.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceCategory;
import com.ralnodor.app.feature.prs.model.PerformanceSessionReport;

/* Ordinal-to-case tables for switches over trends and categories. */
public abstract class PerformanceSwitchMappings {
    /**
     * Sized to Trend.values().length; First, Up, Down and Steady map to 1 to 4, so
     * trendMapping[Trend.Down.ordinal()] is 3.
     */
    public static final int[] trendMapping;
    /**
     * Speed through Other map to 1 to 8 in the order of the stores below; a constant not listed
     * keeps 0, the default for a new int array.
     */
    public static final int[] categoryMapping;

    static {
        int[] trends = new int[PerformanceSessionReport.Trend.values().length];
        // Each store sits in its own try, so a constant missing from the enum at run time, which
        // raises NoSuchFieldError, leaves its slot at 0 while the remaining stores still run.
        try {
            trends[PerformanceSessionReport.Trend.First.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            trends[PerformanceSessionReport.Trend.Up.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            trends[PerformanceSessionReport.Trend.Down.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            trends[PerformanceSessionReport.Trend.Steady.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        trendMapping = trends;
        int[] categories = new int[PerformanceCategory.values().length];
        try {
            categories[PerformanceCategory.Speed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categories[PerformanceCategory.Agility.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categories[PerformanceCategory.Jumps.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categories[PerformanceCategory.Strength.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            categories[PerformanceCategory.Conditioning.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            categories[PerformanceCategory.Bodyweight.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            categories[PerformanceCategory.HeroWODs.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            categories[PerformanceCategory.Other.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        categoryMapping = categories;
    }
}
