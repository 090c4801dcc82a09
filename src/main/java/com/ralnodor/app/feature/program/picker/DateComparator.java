/*
 * Orders WorkoutFull items by the date of their inner workout. It uses Kotlin's compareValues,
 * which ranks a null date before any non-null one.
 */
package com.ralnodor.app.feature.program.picker;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.data2.WorkoutFull;

/** Orders workouts by date. */
public final class DateComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((WorkoutFull) first).getWorkout().getDate(), ((WorkoutFull) second).getWorkout().getDate());
    }
}
