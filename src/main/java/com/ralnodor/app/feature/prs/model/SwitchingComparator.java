/*
 * Compares two objects using one of three keys chosen by kind. Kind 0 orders ImportedResult by
 * getDay, kind 1 orders Map entries by their String key, and any other value orders
 * PerformanceEntry by getRecordedOn.
 */
package com.ralnodor.app.feature.prs.model;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class SwitchingComparator implements Comparator {
    // Selects which ordering this comparator applies.
    public final int kind;

    public SwitchingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // compareValues puts null before any non-null key. The casts throw ClassCastException if
        // the objects are not the type that kind expects.
        switch (kind) {
            case 0:
                return ComparisonsKt.compareValues(((ImportedResult) obj).getDay(), ((ImportedResult) obj2).getDay());
            case 1:
                return ComparisonsKt.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
            default:
                return ComparisonsKt.compareValues(((PerformanceEntry) obj).getRecordedOn(), ((PerformanceEntry) obj2).getRecordedOn());
        }
    }
}
