/*
 * Compares items in one of two ways. Variant 0 orders SignatureBox values so the form state's
 * activeBox sorts after all others, and any other variant orders WaiverDocuments by a wrapped
 * WaiverSortComparator and then by title.
 */
package com.ralnodor.app.feature.social.waivers;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WaiverOrderComparator implements Comparator {

    public final int variant;
    /**
     * A WaiverFormState for variant 0, otherwise a WaiverSortComparator; it is cast on every
     * compare.
     */
    public final Object source;

    public WaiverOrderComparator(Object obj, int i) {
        this.variant = i;
        this.source = obj;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.variant) {
            case 0:
                SignatureBox ab = (SignatureBox) a;
                WaiverFormState waiverFormState = (WaiverFormState) this.source;
                // Booleans compare false before true, so the active box goes last and any two
                // non-active boxes compare equal, keeping their relative order in a stable sort.
                return ComparisonsKt.compareValues(ab == waiverFormState.activeBox, (SignatureBox) b == waiverFormState.activeBox);
            default:
                int w = ((WaiverSortComparator) this.source).compare(a, b);
                // Title breaks ties only when the wrapped comparator returns 0; compareValues puts
                // a null title before a non-null one.
                return w == 0 ? ComparisonsKt.compareValues(((WaiverDocument) a).getTitle(), ((WaiverDocument) b).getTitle()) : w;
        }
    }
}
