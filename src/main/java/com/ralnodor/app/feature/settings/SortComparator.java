/*
 * A Comparator whose ordering is fixed by the variant. Variant 0 orders WorkoutItemEntity values
 * by getOrder(), and any other variant orders ExerciseEntity values by name.
 */
package com.ralnodor.app.feature.settings;

import com.ralnodor.app.data.db.ExerciseEntity;
import com.ralnodor.app.data.db.WorkoutItemEntity;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int variant;

    public SortComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        return switch (this.variant) {
            case 0 -> ComparisonsKt.compareValues(((WorkoutItemEntity) first).getOrder(), ((WorkoutItemEntity) second).getOrder());
            // Names are lowercased with Locale.ROOT, so case is ignored the same way under every
            // device locale, and "Squat" and "squat" compare as equal.
            default -> ComparisonsKt.compareValues(((ExerciseEntity) first).getName().toLowerCase(Locale.ROOT), ((ExerciseEntity) second).getName().toLowerCase(Locale.ROOT));
        };
    }
}
