package com.ralnodor.app.feature.gym.branding;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders plate metrics by rank, highest first.
public final class PlateMetricsComparator implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The second argument is compared first, which reverses natural order. Equal ranks compare
        // as zero.
        return ComparisonsKt.compareValues(((PlateMetrics) obj2).rank, ((PlateMetrics) obj).rank);
    }
}
