/*
 * Checks two of the values TelemetryHelper evaluates to, chosen by the int given to its
 * constructor: 0 gives a map of client-report counters and 12 gives a SentryAutoDateProvider.
 */
package com.sdk.callbacks

import io.sentry.DataCategory
import io.sentry.SentryAutoDateProvider
import io.sentry.clientreport.DiscardReason
import java.util.concurrent.atomic.AtomicLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TelemetryHelperTest {

    @Test
    fun clientReportCountersStartAtZeroForEveryReasonAndCategory() {
        val counters = TelemetryHelper(0).evaluate() as Map<*, *>
        // There is one counter for each pair of DiscardReason and DataCategory, so the size is the
        // product of their value counts. Every counter is an AtomicLong at 0.
        assertEquals(DiscardReason.values().size * DataCategory.values().size, counters.size)
        assertTrue(counters.values.all { (it as AtomicLong).get() == 0L })
    }

    @Test
    fun type12EvaluatesToADateProvider() {
        assertTrue(TelemetryHelper(12).evaluate() is SentryAutoDateProvider)
    }
}
