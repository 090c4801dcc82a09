/*
 * Sorts map entries keyed by BodyPart. The wrapped value comparator decides first, and only a zero
 * from it falls through to comparing the keys' raw values with Kotlin's compareValues.
 */
package com.ralnodor.app.feature.share;

import com.ralnodor.app.data.model.BodyPart;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

// Ties on value are broken by the body part's raw key.
public final class BodyPartEntryComparator implements Comparator {
    public final EntryValueComparator $this_thenBy;

    public BodyPartEntryComparator(EntryValueComparator $this_thenBy) {
        this.$this_thenBy = $this_thenBy;
    }

    @Override
    public final int compare(Object first, Object second) {
        // On a tie the keys are cast to BodyPart, so any other key type throws ClassCastException
        // in that path.
        int byValue = this.$this_thenBy.compare(first, second);
        return byValue != 0 ? byValue : ComparisonsKt.compareValues(((BodyPart) ((Map.Entry) first).getKey()).getRaw(), ((BodyPart) ((Map.Entry) second).getKey()).getRaw());
    }
}
