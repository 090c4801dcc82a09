/*
 * Orders WorkoutFull values newest first by their workout's createdAt.
 */
package com.ralnodor.app.feature.program.builder;

import app.data2.WorkoutFull;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** compareByDescending { it.workout.createdAt } — newest first. */
public final class CreatedAtComparator implements Comparator {
    @Override public final int compare(Object a, Object b) {
        // Passing b before a reverses compareValues. Because compareValues ranks null lowest, a
        // workout with a null createdAt sorts after all dated ones.
        return ComparisonsKt.compareValues(((WorkoutFull) b).getWorkout().getCreatedAt(), ((WorkoutFull) a).getWorkout().getCreatedAt());
    }
}
