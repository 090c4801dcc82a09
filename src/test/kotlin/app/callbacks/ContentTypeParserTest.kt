/*
 * Checks ContentTypeParser.parse against Ktor's ContentType: a full type with a parameter, the
 * blank and star shortcuts, and the malformed shapes it must refuse.
 */
package app.callbacks

import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ContentTypeParserTest {

    @Test
    fun parsesTypeSubtypeAndParameters() {
        val type = ContentTypeParser.parse("text/plain; charset=utf-8")
        assertEquals("text", type.contentType)
        assertEquals("plain", type.contentSubtype)
        assertEquals("utf-8", type.parameter("charset"))
    }

    @Test
    fun blankOrStarIsAnyAndMalformedTypesAreRejected() {
        // Blank input must return the very ContentType.Any instance, whereas "*" only has to equal
        // it.
        assertSame(ContentType.Any, ContentTypeParser.parse("  "))
        assertEquals(ContentType.Any, ContentTypeParser.parse("*"))
        // Each bad string doubles as the assertion message, so a failure names the input that was
        // accepted.
        for (bad in listOf("text", "/plain", "text/", "a/b/c", "te xt/plain")) {
            assertThrows(bad, BadContentTypeFormatException::class.java) { ContentTypeParser.parse(bad) }
        }
    }
}
