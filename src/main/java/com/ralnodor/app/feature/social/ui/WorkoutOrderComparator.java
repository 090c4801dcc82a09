/*
 * Orders workout payload entries by their order value: variant 0 compares block payloads, and any
 * other variant compares item payloads.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.WorkoutPayload;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WorkoutOrderComparator implements Comparator {
    public final int variant;

    public WorkoutOrderComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (variant) {
            case 0:
                // compareValues sorts a null order before any non-null one and otherwise uses
                // natural ordering, so orders 2 and 5 give a negative result. A payload of the
                // wrong type for the variant throws ClassCastException.
                return ComparisonsKt.compareValues(((WorkoutPayload.BlockPayload) o).getOrder(),
                        ((WorkoutPayload.BlockPayload) o1).getOrder());
            case 1:
                return ComparisonsKt.compareValues(((WorkoutPayload.ItemPayload) o).getOrder(),
                        ((WorkoutPayload.ItemPayload) o1).getOrder());
            default:
                return ComparisonsKt.compareValues(((WorkoutPayload.ItemPayload) o).getOrder(),
                        ((WorkoutPayload.ItemPayload) o1).getOrder());
        }
    }
}
