/*
 * Orders SessionPR objects by rep count, ascending, through compareValues, which ranks null before
 * non-null. Arguments that are not SessionPR throw ClassCastException.
 */
package com.ralnodor.app.feature.workout;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WorkoutSortComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((SessionPR) first).getReps(), ((SessionPR) second).getReps());
    }
}
