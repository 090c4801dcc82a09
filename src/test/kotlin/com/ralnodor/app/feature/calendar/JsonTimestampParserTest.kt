/*
 * Tests JsonTimestampParser.parseTimestamps, which turns a JSON object of seconds counted from a
 * 2001 start into epoch milliseconds, keyed as in the input. Blank input, a non-object or any
 * non-numeric value gives an empty map.
 */
package com.ralnodor.app.feature.calendar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonTimestampParserTest {

    @Test
    fun secondsSince2001BecomeEpochMillis() {
        val parsed = JsonTimestampParser.parseTimestamps("""{"coach-a": 0.5, "coach-b": 86400}""")
        // The start lies 978307200 s after the Unix epoch, and 0.5 s more gives 978307200500 ms.
        assertEquals(978307200500L, parsed["coach-a"])
        // 86400 s adds 86400000 ms: 978307200000 + 86400000 = 978393600000.
        assertEquals(978393600000L, parsed["coach-b"])
    }

    @Test
    fun blankOrMalformedInputGivesNothing() {
        assertTrue(JsonTimestampParser.parseTimestamps(null).isEmpty())
        assertTrue(JsonTimestampParser.parseTimestamps("   ").isEmpty())
        // A JSON array is not an object, so nothing is read.
        assertTrue(JsonTimestampParser.parseTimestamps("[1, 2]").isEmpty())
        // One non-numeric value empties the whole map.
        assertTrue(JsonTimestampParser.parseTimestamps("""{"a": 1, "b": "x"}""").isEmpty())
    }
}
