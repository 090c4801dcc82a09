/*
 * Orders sessions or history entries by one date-like key, chosen by classId. Values 0 to 4 have
 * cases, and any other value compares HistoryEntry dates. Each case casts both arguments to one
 * type, so the comparator only works on lists of that type. Kotlin's compareValues places null
 * before any non-null value.
 */
package com.ralnodor.app.feature.calendar;

import java.util.Comparator;

import app.data2.WorkoutFull;

import kotlin.comparisons.ComparisonsKt;

// classId selects the sort key and direction.
public final class SessionComparator implements Comparator {
    public final int classId;

    public SessionComparator(int classId) {
        this.classId = classId;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (classId) {
            case 0:
                // newest date first
                return ComparisonsKt.compareValues(((WorkoutFull) b).getWorkout().getDate(), ((WorkoutFull) a).getWorkout().getDate());
            case 1:
                // newest creation first
                return ComparisonsKt.compareValues(((WorkoutFull) b).getWorkout().getCreatedAt(), ((WorkoutFull) a).getWorkout().getCreatedAt());
            case 2:
                // Ascending creation order, oldest first. Compared with case 1, the same pair
                // gives the opposite sign: for creation times 5 and 9 this returns negative, while
                // case 1 returns positive.
                return ComparisonsKt.compareValues(((WorkoutFull) a).getWorkout().getCreatedAt(), ((WorkoutFull) b).getWorkout().getCreatedAt());
            case 3:
                // Ascending start time. A null start time sorts before every set one, because
                // compareValues puts null first.
                return ComparisonsKt.compareValues(((CalendarSession) a).getStartedAt(), ((CalendarSession) b).getStartedAt());
            case 4:
                return ComparisonsKt.compareValues(((WorkoutFull) a).getWorkout().getDate(), ((WorkoutFull) b).getWorkout().getDate());
            default:
                // Reached for classId 5 and any other unlisted value. The elements must be
                // HistoryEntry, or the cast throws ClassCastException.
                return ComparisonsKt.compareValues(((HistoryEntry) a).getDate(), ((HistoryEntry) b).getDate());
        }
    }
}
