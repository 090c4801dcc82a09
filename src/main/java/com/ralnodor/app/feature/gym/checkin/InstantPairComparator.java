/*
 * Orders kotlin Pair objects by their second component, cast to Instant; Kotlin compareValues
 * places a null Instant before any non-null one.
 */
package com.ralnodor.app.feature.gym.checkin;

import java.time.Instant;
import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class InstantPairComparator implements Comparator {
    @Override
    public final int compare(Object p0, Object p1) {
        int result;
        result = ComparisonsKt.compareValues((Instant) ((Pair) p0).getSecond(), (Instant) ((Pair) p1).getSecond());
        return result;
    }
}
