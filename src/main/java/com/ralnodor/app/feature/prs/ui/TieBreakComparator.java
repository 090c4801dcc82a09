/*
 * Uses the given RankingComparator first and, only on a tie, orders by metric name ascending. Both
 * items must be MetricValue, or the tie-break cast fails.
 */
package com.ralnodor.app.feature.prs.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TieBreakComparator implements Comparator {
    public final RankingComparator primary;

    public TieBreakComparator(RankingComparator primary) {
        this.primary = primary;
    }

    @Override
    public final int compare(Object mv1, Object mv2) {
        int primaryResult = this.primary.compare(mv1, mv2);
        // Any nonzero primary result wins outright.
        if (primaryResult != 0) return primaryResult;
        MetricValue a = (MetricValue) mv1;
        MetricValue b = (MetricValue) mv2;
        return ComparisonsKt.compareValues(a.getMetric().getName(), b.getMetric().getName());
    }
}
