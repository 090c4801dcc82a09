/*
 * Orders Map entries by Integer key from largest to smallest by comparing the second entry's key
 * against the first's.
 */
package com.ralnodor.app.feature.gym.desk;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Keys 3 and 7 put 7 first; compareValues ranks null below any value, so null keys sort
        // last.
        return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj2).getKey(), (Integer) ((Map.Entry) obj).getKey());
    }
}
