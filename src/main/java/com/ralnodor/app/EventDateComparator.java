/*
 * Orders WorkoutFull items by their workout dates using compareValues, which sorts a null date
 * before any non-null one.
 */
package com.ralnodor.app;

import app.data2.WorkoutFull;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EventDateComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((WorkoutFull) first).getWorkout().getDate(), ((WorkoutFull) second).getWorkout().getDate());
    }
}
