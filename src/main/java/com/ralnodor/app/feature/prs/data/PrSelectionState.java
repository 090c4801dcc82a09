/*
 * Holds a changed flag and three insertion-ordered id sets, each starting empty and never
 * reassigned.
 */
package com.ralnodor.app.feature.prs.data;

import java.util.LinkedHashSet;

public final class PrSelectionState {
    public boolean changed;
    public final LinkedHashSet selectedIds = new LinkedHashSet();
    public final LinkedHashSet expandedIds = new LinkedHashSet();
    public final LinkedHashSet hiddenIds = new LinkedHashSet();
}
