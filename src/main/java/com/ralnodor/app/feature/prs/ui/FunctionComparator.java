/*
 * Lets a two-argument ReorderOrSortComparator serve as a java.util.Comparator by turning the
 * Number it returns into an int with intValue.
 */
package com.ralnodor.app.feature.prs.ui;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final ReorderOrSortComparator comparison;

    public FunctionComparator(ReorderOrSortComparator comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object left, Object right) {
        return ((Number) this.comparison.invoke(left, right)).intValue();
    }
}
