/*
 * Values are compared through their own compareTo, so entries must hold mutually Comparable
 * values.
 */
package com.ralnodor.app.feature.share;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

// Orders map entries by value, largest first.
public final class EntryValueComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Comparable secondValue = (Comparable) ((Map.Entry) second).getValue();
        Comparable firstValue = (Comparable) ((Map.Entry) first).getValue();
        // The arguments are swapped to reverse the order. Because compareValues ranks null below
        // any value, null values end up last.
        return ComparisonsKt.compareValues(secondValue, firstValue);
    }

    public EntryValueComparator() {
    }
}
