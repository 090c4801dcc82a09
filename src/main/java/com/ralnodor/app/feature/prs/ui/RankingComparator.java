/*
 * Orders MetricValue items by descending precision for kind 0, and ExerciseEntity items by
 * ascending name for any other kind.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.data.db.ExerciseEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RankingComparator implements Comparator {
    public final int kind;

    public RankingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            // Swapping the arguments to compareValues gives descending order. Because Kotlin
            // treats null as smallest, a null precision sorts last.
            case 0:
                // descending by precision
                return ComparisonsKt.compareValues(
                        ((MetricValue) second).getPrecision(),
                        ((MetricValue) first).getPrecision());
            default:
                // ascending by exercise name
                return ComparisonsKt.compareValues(
                        ((ExerciseEntity) first).getName(),
                        ((ExerciseEntity) second).getName());
        }
    }
}
