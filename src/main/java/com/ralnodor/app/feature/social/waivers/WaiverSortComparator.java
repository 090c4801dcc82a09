/*
 * Stateless comparators chosen by variant. Variant 0 sorts Outstanding items by their entry's
 * sortKey, variants 1 and 2 sort WaiverDocuments by sortOrder, and any other variant sorts
 * WaiverSignatures by their signed value, largest first.
 */
package com.ralnodor.app.feature.social.waivers;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WaiverSortComparator implements Comparator {

    public final int variant;

    public WaiverSortComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.variant) {
            case 0:
                // compareValues puts a null key before a non-null one and otherwise uses the key's
                // natural order.
                return ComparisonsKt.compareValues(((Outstanding) a).getEntry().getSortKey(), ((Outstanding) b).getEntry().getSortKey());
            case 1:
                return ComparisonsKt.compareValues(((WaiverDocument) a).getSortOrder(), ((WaiverDocument) b).getSortOrder());
            case 2:
                return ComparisonsKt.compareValues(((WaiverDocument) a).getSortOrder(), ((WaiverDocument) b).getSortOrder());
            // b is passed before a, which reverses the natural order of signed.
            default:
                // Newest signature first.
                return ComparisonsKt.compareValues(((WaiverSignature) b).getSigned(), ((WaiverSignature) a).getSigned());
        }
    }
}
