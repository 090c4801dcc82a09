/*
 * Decodes small JSON bodies into ClassSession and MyBooking to check their derived flags, and
 * builds Appointment values directly to check isPriced.
 */
package com.ralnodor.app.feature.gym.schedule

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClassSessionRulesTest {
    /**
     * Keys the models do not declare are skipped rather than failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * body is spliced in straight after the id, so it must start with a comma or be empty.
     */
    private fun session(body: String) = json.decodeFromString<ClassSession>("""{"id":"s1"$body}""")

    @Test
    fun sessionIsFullAtOrOverCapacityAndWithoutCapacity() {
        assertTrue(session(""","capacity":12,"booked":12""").isFull)
        assertTrue(session(""","capacity":12,"booked":13""").isFull)
        // Eleven booked out of twelve is not full, whatever the waitlist holds.
        assertFalse(session(""","capacity":12,"booked":11,"waitlist":3""").isFull)
        // With no capacity in the JSON, the session counts as full.
        assertTrue(session("").isFull)
    }

    @Test
    fun bookingKindAndPricedAppointment() {
        val pt = json.decodeFromString<MyBooking>("""{"id":"b1","kind":"pt"}""")
        // isPt matches 'pt' case by case: 'PT' is not counted as a PT booking.
        val cls = json.decodeFromString<MyBooking>("""{"id":"b2","kind":"PT"}""")
        assertTrue(pt.isPt)
        assertFalse(cls.isPt)
        // kind comes out as 'class' when the JSON has none.
        assertEquals("class", json.decodeFromString<MyBooking>("""{"id":"b3"}""").kind)
        assertTrue(Appointment(priceCents = 4500).isPriced)
        assertFalse(Appointment(priceCents = 0).isPriced)
        // Only a price above zero counts. Zero and the default price both give false.
        assertFalse(Appointment().isPriced)
    }
}
