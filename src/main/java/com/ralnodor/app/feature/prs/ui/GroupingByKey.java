/*
 * Provides a Kotlin Grouping, the source plus key function that operations such as eachCount or
 * fold consume. With kind 0, each PerformanceEntry is keyed by its recorded-on value; with any
 * other kind, each Number is keyed by its int value, so 3L and 3 share key 3 and 2.9 becomes 2.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.prs.model.PerformanceEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.Grouping;

public final class GroupingByKey implements Grouping {
    public final int kind;
    public final List source;

    public GroupingByKey(List list, int i) {
        this.kind = i;
        this.source = list;
    }

    @Override // kotlin.collections.Grouping
    public final Object keyOf(Object element) {
        switch (this.kind) {
            case 0:
                return ((PerformanceEntry) element).getRecordedOn();
            default:
                return Integer.valueOf(((Number) element).intValue());
        }
    }

    @Override // kotlin.collections.Grouping
    public final Iterator sourceIterator() {
        switch (this.kind) {
            case 0:
                return this.source.iterator();
            default:
                // For any kind other than 0, the source must be an ArrayList, or this cast throws
                // ClassCastException.
                return ((ArrayList) this.source).iterator();
        }
    }
}
