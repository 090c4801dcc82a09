/*
 * Checks that TimestampUtils.toIsoInstant turns server timestamps into UTC ISO instants and, when
 * one can't be parsed, gives back its text with only the form normalized.
 */
package com.ralnodor.app.feature.workout

import org.junit.Assert.assertEquals
import org.junit.Test

class TimestampUtilsTest {

    @Test
    fun serverTimestampsBecomeIsoInstants() {
        // Postgres prints "date time+hh"; the hour-only offset is widened to +hh:00.
        assertEquals("2024-05-01T08:00:00Z", TimestampUtils.toIsoInstant("2024-05-01 10:00:00+02"))
        // An instant that is already ISO comes back unchanged.
        assertEquals("2024-05-01T10:00:00Z", TimestampUtils.toIsoInstant("2024-05-01T10:00:00Z"))
    }

    @Test
    fun unparsableTimestampsComeBackNormalized() {
        // With nothing to parse, only the space becomes "T".
        assertEquals("yesterdayTnoon", TimestampUtils.toIsoInstant("yesterday noon"))
        // Month 13 fails to parse, yet the space still becomes "T" and "+05" is still widened to
        // "+05:00".
        assertEquals("2024-13-01T10:00:00+05:00", TimestampUtils.toIsoInstant("2024-13-01 10:00:00+05"))
    }
}
