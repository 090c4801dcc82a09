/*
 * Decodes Guest from JSON with GymSerialization.json and checks that ReceiptFormat.guestSummary
 * joins, with middle dots and in this order, the source, the waiver state, the visit count, and
 * joined or ended.
 */
package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.feature.gym.GymSerialization
import org.junit.Assert.assertEquals
import org.junit.Test

class GuestRulesTest {
    private fun guest(json: String): Guest = GymSerialization.json.decodeFromString(Guest.serializer(), json)

    @Test
    fun aListedGuestReadsByNameAndQuietFacts() {
        val gina = guest(
            """{"id":"g1","guest_id":"g1","first_name":"Gina","last_name":"Guest","source":"friend",""" +
                """"visits":2,"waiver_signed":true,"joined":true,"name":"Gina Guest"}""",
        )
        assertEquals("Gina Guest", gina.name)
        assertEquals("A friend · Waiver signed · 2 visits · Joined", ReceiptFormat.guestSummary(gina))
    }

    @Test
    fun aGuestWithoutSourceOrVisitsWhoseDaysAreOverReadsEnded() {
        // With no source or visits in the JSON, the source part is dropped and the count reads No
        // visits. current false adds Ended, and an empty last name leaves the first name alone.
        val sam = guest("""{"id":"g2","first_name":"Sam","last_name":"","current":false}""")
        assertEquals("Sam", sam.name)
        assertEquals("No waiver · No visits · Ended", ReceiptFormat.guestSummary(sam))
    }
}
