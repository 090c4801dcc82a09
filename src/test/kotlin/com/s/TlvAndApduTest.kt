/*
 * Checks the byte-level helpers: building and naming command APDUs, parsing a data object list of
 * tag and length pairs, writing and clearing its entries, filtering TLVs by length, and wiping
 * held bytes. Here hex ignores spaces so byte strings can be grouped for reading.
 */
package com.s

import com.s.apdu.ApduException
import com.s.apdu.CommandApdu
import com.s.checks.TlvLengthFilter
import com.s.secure.ClearableBytes
import com.discover.mpos.sdk.core.emv.tlv.Tlv
import com.s.tlv.TlvEntryList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class TlvAndApduTest {
    private fun hex(s: String) = s.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun commandApdusAreBuiltAndNamed() {
        // A command with data and Le: header 00 A4 04 00, Lc 0x0E for the 14 name bytes, the name,
        // then Le 00.
        val select = CommandApdu(0, 0xA4.toByte(), 4, 0, "2PAY.SYS.DDF01".toByteArray(), 0)
        assertEquals("SELECT COMMAND", select.name)
        assertArrayEquals(hex("00A404000E") + "2PAY.SYS.DDF01".toByteArray() + hex("00"), select.toBytes())

        // The five-argument form has no data, so only the header and Le are written: 00 B2 01 0C
        // 00.
        val readRecord = CommandApdu(0, 0xB2.toByte(), 1, 0x0C, 0)
        assertEquals("READ RECORD", readRecord.name)
        assertArrayEquals(hex("00B2010C00"), readRecord.toBytes())

        assertEquals("GENERATE AC", CommandApdu(0x80.toByte(), 0xAE.toByte(), 0x40, 0, hex("0102"), 0).name)
        // A class and instruction pair the naming does not know gives an empty name rather than an
        // error.
        assertEquals("", CommandApdu(0x84.toByte(), 0x24, 0, 0, 0).name)
        assertThrows(ApduException::class.java) { CommandApdu(0, 0x20, 0, 0x80.toByte(), 0) }
    }

    @Test
    fun dataObjectListIsParsedIntoEntries() {
        // Tags here are one, two or three bytes long (9F8102 is three), each followed by a single
        // length byte and no value; findEntry looks them up by hex string and returns null for an
        // absent tag.
        val dol = TlvEntryList(hex("9F02 06 9F1A 02 95 05 9F8102 01"))
        assertEquals(listOf("9F02" to 6, "9F1A" to 2, "95" to 5, "9F8102" to 1), dol.entries.map { it.header.tag to it.header.length })
        assertEquals(2, dol.findEntry("9F1A")!!.header.length)
        assertNull(dol.findEntry("5A"))

        // a trailing tag with no length byte is left out
        assertEquals(1, TlvEntryList(hex("9F02 06 9F")).entries.size)
        // A null list parses to no entries.
        assertTrue(TlvEntryList(null).entries.isEmpty())
    }

    @Test
    fun entriesSerializeAndClear() {
        // Lengths come from the list and contents are set afterwards; toByteArray joins the
        // contents only, while toString writes tag, length and value in hex.
        val dol = TlvEntryList(hex("9F1A 02 5F2A 02"))
        dol.findEntry("9F1A")!!.content = hex("0840")
        dol.findEntry("5F2A")!!.content = hex("0978")
        assertArrayEquals(hex("0840 0978"), dol.toByteArray())
        assertEquals("9F1A0208405F2A020978", dol.toString())

        // The copy has its own entries: clearing dol empties it and nulls the old entry's content,
        // but the copy keeps its values.
        val copy = TlvEntryList(dol)
        assertEquals(dol.toString(), copy.toString())
        val entry = dol.findEntry("9F1A")!!
        dol.clear()
        assertTrue(dol.entries.isEmpty())
        assertNull(entry.content)
        assertEquals("9F1A020840", copy.findEntry("9F1A").toString())
    }

    @Test
    fun lengthFilterKeepsWholeMultiples() {
        // Only nonzero multiples of 4 pass: 8, 4 and 12 are kept, 3, 6 and 5 are not multiples,
        // and 0 is dropped.
        val filter = TlvLengthFilter(4)
        val kept = listOf(8, 3, 0, 4, 6, 12, 5).map { Tlv("9F10", ByteArray(it)) }.filter { filter.accept(it) }
        assertEquals(listOf(8, 4, 12), kept.map { it.length })
    }

    @Test
    fun clearedBytesAreWiped() {
        // ClearableBytes wipes the array it was given in place, so key itself reads as zeros, and
        // a second clear does not throw.
        val key = hex("0123456789ABCDEF")
        val held = ClearableBytes(key)
        repeat(2) { held.clear() }
        assertArrayEquals(ByteArray(8), key)
    }
}
