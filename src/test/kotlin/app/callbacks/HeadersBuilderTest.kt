/*
 * Tests HeadersBuilder. Reads match names without regard to case, a repeated name keeps all its
 * values in append order, and a bad name or value throws Ktor's header exception carrying the
 * offending index.
 */
package app.callbacks

import io.ktor.http.IllegalHeaderNameException
import io.ktor.http.IllegalHeaderValueException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class HeadersBuilderTest {

    @Test
    fun buildsHeadersReadWithoutCase() {
        val builder = HeadersBuilder()
        builder.append("Content-Type", "application/json")
        builder.append("Accept", "text/plain")
        builder.append("accept", "text/html")
        val headers = builder.build()
        assertEquals("application/json", headers["content-type"])
        assertEquals(listOf("text/plain", "text/html"), headers.getAll("ACCEPT"))
    }

    @Test
    fun rejectsSeparatorsInNamesAndControlCharsInValues() {
        val builder = HeadersBuilder()
        val badName = assertThrows(IllegalHeaderNameException::class.java) { builder.append("X Trace", "1") }
        // Index 1 is the space in "X Trace", counted from zero.
        assertEquals(1, badName.position)
        assertThrows(IllegalHeaderNameException::class.java) { builder.append("a:b", "1") }
        // A tab is allowed inside a value. The rejected append that follows must leave this value
        // as the only one stored under the name.
        builder.append("X-Note", "tab\tkept")
        val badValue = assertThrows(IllegalHeaderValueException::class.java) { builder.append("X-Note", "line\nbreak") }
        // Index 4 is the newline in "line\nbreak": l, i, n, e take indices 0 to 3.
        assertEquals(4, badValue.position)
        assertEquals(listOf("tab\tkept"), builder.build().getAll("x-note"))
    }
}
