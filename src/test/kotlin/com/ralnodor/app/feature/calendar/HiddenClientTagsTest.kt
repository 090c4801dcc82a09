/*
 * Checks that parseMarkData reads a JSON object of names to millisecond times into a map, and that
 * it returns an empty map for null or unreadable input.
 */
package com.ralnodor.app.feature.calendar

import org.junit.Assert.assertEquals
import org.junit.Test

class HiddenClientTagsTest {
    @Test
    fun readsEachHiddenTagWithItsTime() {
        assertEquals(mapOf("Ana" to 1700000000000L, "Ben" to 5L), parseMarkData("{\"Ana\":1700000000000,\"Ben\":5}"))
    }

    @Test
    fun aMissingOrUnreadableValueHidesNothing() {
        assertEquals(emptyMap<String, Long>(), parseMarkData(null))
        assertEquals(emptyMap<String, Long>(), parseMarkData("not json"))
    }
}
