/*
 * Wraps ExerciseOrderComparator as a java.util.Comparator over ExerciseEntity values. It casts
 * both arguments and unboxes the returned Number as the comparison result, so other element types
 * throw ClassCastException.
 */
package com.ralnodor.app.feature.program.picker;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final ExerciseOrderComparator compareFunction;

    public SortComparator(ExerciseOrderComparator exerciseOrderComparator) {
        this.compareFunction = exerciseOrderComparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Number) this.compareFunction.invoke((com.ralnodor.app.data.db.ExerciseEntity) first, (com.ralnodor.app.data.db.ExerciseEntity) second)).intValue();
    }
}
