/*
 * Checks that CandidateList sorts candidates by the priority read from the one-byte value of each
 * candidate's Tlv tagged "87". It also checks that Candidate equality and hash code ignore every
 * field after the processing options.
 */
package com.ralnodor.app.candidates

import app.candidates.Candidate
import app.candidates.CandidateList
import com.discover.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class CandidateListTest {
    /**
     * The "87" Tlv holds the given single byte, or no value when it is null; the label serves as
     * both label and preferred name.
     */
    private fun candidate(aid: String, priorityByte: Byte?, label: String = aid) = Candidate(
        aid, label, label, Tlv("87", priorityByte?.let { byteArrayOf(it) }), null, Tlv("9F38"),
        false, true, false, false, emptyList(),
    )

    @Test
    fun candidatesAreOrderedByTheirPriorityIndicator() {
        // A0 and A3 share priority 3 and keep their input order, while A2 has no byte at all.
        val list = CandidateList(listOf(candidate("A0", 0x03), candidate("A1", 0x81.toByte()), candidate("A2", null), candidate("A3", 0x03, "second")))
        // The low four bits carry the priority (0x81 -> 1); none, or zero, counts as 15. Equal
        // priorities keep their order.
        assertEquals(listOf("A1", "A0", "A3", "A2"), list.candidates.map { it.aid })
        assertEquals(listOf(1, 3, 3, 15), list.candidates.map { it.priority })
    }

    @Test
    fun equalityIgnoresTheFlagsAfterProcessingOptions() {
        val a = candidate("A0", 0x01)
        // b copies every field up to the processing options and differs in each later one,
        // including the trailing list.
        val b = Candidate(a.aid, a.label, a.preferredName, a.fciTemplate, a.onlineFlag, a.processingOptions, true, false, true, true, listOf(Tlv("70")))
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // A different label, and with it a different preferred name, does break equality.
        assertNotEquals(a, candidate("A0", 0x01, "other"))
    }
}
