/*
 * Builds, once during class initialisation, an int array indexed by PaymentsGrouping ordinal that
 * holds 1 for Item through 7 for Staff.
 */
package com.ralnodor.app.feature.gym.reports;

/**
 * Maps each {@link PaymentsGrouping} ordinal to its switch case index.
 */
public abstract class PaymentsGroupingOrdinals {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$gym$reports$PaymentsGrouping;

    static {
        // Sized from values().length so that every ordinal has a slot; any slot not filled below
        // stays 0.
        int[] map = new int[PaymentsGrouping.values().length];
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError only for that entry. Its slot stays 0 while the rest of the table is
        // still filled.
        try {
            map[PaymentsGrouping.Item.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentsGrouping.Type.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentsGrouping.Day.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentsGrouping.Month.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentsGrouping.Member.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentsGrouping.Method.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentsGrouping.Staff.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all seven entries have been attempted, so this field never exposes a
        // partly filled table.
        $SwitchMap$com$ralnodor$app$feature$gym$reports$PaymentsGrouping = map;
    }
}
