/*
 * Checks that BitString and OctetString copy the array they are given, so later writes by the
 * caller do not reach them. They keep the tag instance itself, and an OctetString accepts a null
 * array.
 */
package codec

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class StringCodecTest {

    @Test
    fun bitAndOctetStringsKeepTheirOwnCopy() {
        val tag = Asn1Tag(0x00, 3)
        val input = byteArrayOf(0x06, 0x5d.toByte(), 0xc0.toByte())
        val bits = BitString(tag, input)
        val octets = OctetString(Asn1Tag(0x00, 4), input)
        // Changing the source array after construction must not show through either object's
        // bytes.
        input[0] = 0
        assertArrayEquals(byteArrayOf(0x06, 0x5d.toByte(), 0xc0.toByte()), bits.bytes)
        assertArrayEquals(byteArrayOf(0x06, 0x5d.toByte(), 0xc0.toByte()), octets.bytes)
        assertSame(tag, bits.tag)
        assertNull(OctetString(tag, null).bytes)
    }
}
