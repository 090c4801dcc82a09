/*
 * Round-trips a WorkoutPayload through SharedWorkoutLink against SharedStubServer. create returns
 * a URL whose last path segment is the code, and fetch with that code returns the same payload. It
 * also checks that two fetches of one code are not equal, and that an unknown code throws
 * LinkException with its message.
 */
package com.ralnodor.app.feature.share

import com.ralnodor.app.data.payload.WorkoutPayload
import com.ralnodor.stubserver.SharedStubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedWorkoutLinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            SharedStubServer.server
        }
    }

    /**
     * Builds a payload whose lists are all empty, so equality rests on title and notes.
     */
    private fun payload(title: String) = WorkoutPayload(
        title = title,
        notes = "Easy day",
        exercises = emptyList(),
        supersetGroups = emptyList(),
        items = emptyList(),
    )

    @Test
    fun aSharedLinkOpensTheSameWorkout() = runBlocking {
        // The nanoTime suffix keeps this title apart from titles created by other runs against the
        // same server.
        val sent = payload("Leg day ${System.nanoTime()}")
        val url = SharedWorkoutLink.create(sent)
        assertTrue(url, url.startsWith("https://fitshare.example/w/"))

        val opened = SharedWorkoutLink.fetch(url.substringAfterLast('/'))
        assertEquals(sent, opened.payload)
        // No title comes back from the server, so the payload's own title is used.
        assertEquals(sent.title, opened.title)
    }

    @Test
    fun eachOpeningIsADistinctWorkout() = runBlocking {
        val code = SharedWorkoutLink.create(payload("Push")).substringAfterLast('/')
        // Two fetches of one code compare unequal, so each opening carries something of its own
        // beyond the payload.
        assertNotEquals(SharedWorkoutLink.fetch(code), SharedWorkoutLink.fetch(code))
    }

    @Test
    fun anUnknownCodeSaysTheLinkNoLongerWorks() {
        val e = assertThrows(LinkException::class.java) {
            runBlocking { SharedWorkoutLink.fetch("zzzzzzzzzzzz") }
        }
        assertEquals("This workout link doesn't work anymore.", e.message)
    }
}
