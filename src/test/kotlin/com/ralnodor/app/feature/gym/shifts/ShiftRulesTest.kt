/*
 * Decodes Shift and GymShifts from small JSON strings and checks values computed from the decoded
 * fields: whether a shift counts as on now, and the gym's zone and day, including their fallbacks
 * when the fields cannot be read.
 */
package com.ralnodor.app.feature.gym.shifts

import java.time.ZoneId
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ShiftRulesTest {
    /**
     * Fields left out of these strings take the classes' defaults.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun openShiftFlaggedForFixIsNotOnNow() {
        assertTrue(json.decodeFromString<Shift>("""{"id":"a","open":true}""").onNow)
        assertFalse(json.decodeFromString<Shift>("""{"id":"a","open":true,"needs_fix":true}""").onNow)
        // With no open field the shift is not on now.
        assertFalse(json.decodeFromString<Shift>("""{"id":"a"}""").onNow)
    }

    @Test
    fun gymZoneAndDayFallBackWhenUnreadable() {
        val good = json.decodeFromString<GymShifts>("""{"today":"2026-03-02","time_zone":"Europe/Paris"}""")
        assertEquals(ZoneId.of("Europe/Paris"), good.zone)
        assertEquals("2026-03-02", good.day.toString())
        // An empty day and an unknown zone id fall back to the device's zone and today's date in
        // that zone.
        val bad = json.decodeFromString<GymShifts>("""{"today":"","time_zone":"Not/AZone"}""")
        assertEquals(ZoneId.systemDefault(), bad.zone)
        assertEquals(java.time.LocalDate.now(ZoneId.systemDefault()), bad.day)
    }
}
