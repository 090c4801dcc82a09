/*
 * Decodes hosting rows, dues marks and gym info with kotlinx.serialization and checks the values
 * derived from them. GymHostingState.phase picks a single HostingPhase: host code outranks unpaid,
 * unpaid holds even when inactive, a row not marked active reads Off, and late outranks over. The
 * tests also check renewsOnCard, GymDuesStatus.isSettled and GymInfo.duesOn. A row without a
 * status fails to decode.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The hosting phase that locks a gym and the dues marks the dues screen counts as settled. */
class GymHostingAndDuesRulesTest {

    /**
     * ignoreUnknownKeys lets rows carry fields that the models do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun hosting(row: String): GymHostingState = json.decodeFromString(GymHostingState.serializer(), row)

    @Test
    fun unpaidHostingReadsUnpaidEvenWhenInactive() {
        // Unpaid still wins although is_active is false.
        val state = hosting("""{"source":"stripe","status":"unpaid","is_active":false,"tier":"small"}""")
        assertEquals(HostingPhase.Unpaid, state.phase)
    }

    @Test
    fun hostCodeWinsOverUnpaid() {
        assertEquals(HostingPhase.Comped, hosting("""{"source":"host_code","status":"unpaid"}""").phase)
    }

    @Test
    fun phaseOrderForActiveHosting() {
        // Without is_active the row reads Off even though its status is active.
        assertEquals(HostingPhase.Off, hosting("""{"source":"stripe","status":"active"}""").phase)
        assertEquals(HostingPhase.Trial, hosting("""{"source":"trial","status":"active","is_active":true}""").phase)
        // Late outranks being over the tier.
        assertEquals(
            HostingPhase.Late,
            hosting("""{"source":"stripe","status":"past_due","is_active":true,"tier":"s","is_over":true}""").phase,
        )
        assertEquals(HostingPhase.Over, hosting("""{"source":"stripe","status":"active","is_active":true,"tier":"s","is_over":true}""").phase)
        assertEquals(HostingPhase.Active, hosting("""{"source":"stripe","status":"active","is_active":true,"tier":"s"}""").phase)
    }

    @Test
    fun hostingRowWithoutStatusFailsToDecode() {
        // Only source is given; the missing status makes decoding throw a SerializationException
        // instead of falling back to a default.
        val failed = runCatching { hosting("""{"source":"stripe"}""") }.exceptionOrNull()
        assertTrue(failed is SerializationException)
    }

    @Test
    fun renewsOnCardOnlyForActiveUncanceledStripe() {
        // Only an active, uncanceled card row renews on card; a trial does not, even when active.
        assertTrue(hosting("""{"source":"stripe","status":"active","is_active":true}""").renewsOnCard)
        assertFalse(hosting("""{"source":"stripe","status":"canceled","is_active":true}""").renewsOnCard)
        assertFalse(hosting("""{"source":"trial","status":"active","is_active":true}""").renewsOnCard)
    }

    @Test
    fun paidAndPassedAreSettled() {
        // The marks decode from lowercase strings: paid and passed count as settled, unpaid and
        // unsure do not.
        val marks = json.decodeFromString<List<GymDuesStatus>>("""["paid","unpaid","unsure","passed"]""")
        assertEquals(listOf(true, false, false, true), marks.map { it.isSettled })
    }

    @Test
    fun duesAreOffUnlessExplicitlyEnabled() {
        // A missing dues_enabled reads as off, the same as an explicit false.
        assertFalse(json.decodeFromString(GymInfo.serializer(), """{"id":"g","name":"Gym"}""").duesOn)
        assertFalse(json.decodeFromString(GymInfo.serializer(), """{"id":"g","name":"Gym","dues_enabled":false}""").duesOn)
        assertTrue(json.decodeFromString(GymInfo.serializer(), """{"id":"g","name":"Gym","dues_enabled":true}""").duesOn)
    }
}
