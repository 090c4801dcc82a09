/*
 * Feeds the UTF-8 bytes of a string one at a time into EncodeLambda, which appends to a shared
 * StringBuilder. The test checks two modes: delimiters kept with plus for space, or every reserved
 * byte percent-encoded.
 */
package app.callbacks

import org.junit.Assert.assertEquals
import org.junit.Test

class QueryEncodingTest {
    private fun encode(text: String, plusForSpace: Boolean, encodeAll: Boolean): String {
        val out = StringBuilder()
        val perByte = EncodeLambda(plusForSpace, out, encodeAll, 0)
        text.toByteArray(Charsets.UTF_8).forEach { perByte(it) }
        return out.toString()
    }

    @Test
    fun keepsDelimitersUnlessEverythingIsEncoded() {
        assertEquals("a+b&c=d/%C3%A9", encode("a b&c=d/é", plusForSpace = true, encodeAll = false))
        assertEquals("a%20b%26c%3Dd%2F%C3%A9", encode("a b&c=d/é", plusForSpace = false, encodeAll = true))
    }
}
