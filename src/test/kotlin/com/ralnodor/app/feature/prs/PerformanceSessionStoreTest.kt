package com.ralnodor.app.feature.prs

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import io.github.jan.supabase.postgrest.from
import java.time.LocalDate
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerformanceSessionStoreTest {
    private val jump = PerformanceMetric("jump.vertical", "Vertical Jump", PerformanceCategory.Jumps, PerformanceInputStyle.JumpHeight, PerformanceBetter.Higher)

    @Test
    fun sessionCollectsResultsOfItsDayAndIsSyncedWhenStopped() {
        val me = signInFreshUser()
        val session = PerformanceSessionStore.createSession("  Tuesday testing  ", null)!!
        assertEquals("Tuesday testing", session.name)
        // One session runs at a time.
        assertNull(PerformanceSessionStore.createSession("Another", null))

        val logged = PerformanceStore.addResult(jump, 61.0, LocalDate.now(), null)!!
        PerformanceSessionStore.addEntryToCurrentSession(logged.entry)
        assertTrue(PerformanceSessionStore.currentSession!!.hasItem(logged.entry.id))

        PerformanceSessionStore.stopSession(session.id)
        assertNull(PerformanceSessionStore.state.value.findRunningSession())
        onMain { PerformanceSessionStore.flush() }

        val rows = onMain {
            Backend.client.from("performance_sessions").select { filter { eq("athlete_id", me) } }.decodeList<JsonObject>()
        }
        assertEquals(1, rows.size)
        assertEquals(session.id, rows[0]["id"]!!.jsonPrimitive.content)
        assertNotNull(rows[0]["ended_at"]!!.jsonPrimitive.content)

        // A fresh load keeps the stopped session with its result.
        onMain { PerformanceSessionStore.load(true) }
        val loaded = PerformanceSessionStore.findSession(session.id)!!
        assertTrue(loaded.hasItem(logged.entry.id))
    }

    @Test
    fun resultOfAnotherDayStaysOutOfTheRunningSession() {
        signInFreshUser()
        val session = PerformanceSessionStore.createSession("Today", null)!!
        val old = PerformanceStore.addResult(jump, 58.0, LocalDate.now().minusDays(3), null)!!
        PerformanceSessionStore.addEntryToCurrentSession(old.entry)
        assertTrue(PerformanceSessionStore.findSession(session.id)!!.items.isEmpty())
        PerformanceSessionStore.stopSession(session.id)
    }
}
