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
        // Each case casts both arguments, so sorting elements of another type throws
        // ClassCastException. compareValues orders null first, so the swapped cases 0 and 1 put
        // nulls last.
        switch (classId) {
            case 0:
                // newest date first
                return ComparisonsKt.compareValues(((WorkoutFull) b).workout.getDate(), ((WorkoutFull) a).workout.getDate());
            case 1:
                // newest creation first
                return ComparisonsKt.compareValues(((WorkoutFull) b).workout.getCreatedAt(), ((WorkoutFull) a).workout.getCreatedAt());
            case 2:
                return ComparisonsKt.compareValues(((WorkoutFull) a).workout.getCreatedAt(), ((WorkoutFull) b).workout.getCreatedAt());
            case 3:
                return ComparisonsKt.compareValues(((CalendarSession) a).startedAt, ((CalendarSession) b).startedAt);
            case 4:
                return ComparisonsKt.compareValues(((WorkoutFull) a).workout.getDate(), ((WorkoutFull) b).workout.getDate());
            // Handles 5 and every other value, comparing HistoryEntry dates in ascending order.
            default:
                return ComparisonsKt.compareValues(((HistoryEntry) a).date, ((HistoryEntry) b).date);
        }
    }
}
