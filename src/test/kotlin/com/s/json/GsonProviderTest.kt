/*
 * Checks that the shared Gson from GsonProvider writes a Tlv's content and a BinaryPayload as hex
 * strings and reads both back unchanged.
 */
package com.s.json

import com.discover.mpos.sdk.core.emv.tlv.Tlv
import com.s.binary.BinaryPayload
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GsonProviderTest {

    @Test
    fun tlvsAndBitBytesRoundTripAsHex() {
        val gson = GsonProvider.INSTANCE.gson
        val json = gson.toJson(Tlv("5F24", byteArrayOf(0x30, 0x12, 0x31)))
        // The content bytes 0x30, 0x12, 0x31 are expected as the hex text 301231.
        assertTrue(json.contains("\"content\": \"301231\""))
        val back = gson.fromJson(json, Tlv::class.java)
        assertEquals("5F24", back.tag)
        assertArrayEquals(byteArrayOf(0x30, 0x12, 0x31), back.content)

        val tvr = BinaryPayload().apply { set(BinaryPayload.Bit.SEVENTH, true) }
        // With only Bit.SEVENTH set, the payload is expected to be the one byte 0x40, written as
        // the quoted hex string 40 rather than as a number.
        assertEquals("\"40\"", gson.toJson(tvr))
        assertTrue(gson.fromJson("\"40\"", BinaryPayload::class.java).isSet(BinaryPayload.Bit.SEVENTH))
    }
}
