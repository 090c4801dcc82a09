/*
 * Tests PerformanceSessionStore together with PerformanceStore, for a freshly signed-in user in
 * each test. Sessions are created or started from a saved plan, results from
 * PerformanceStore.addResult are added to the running session, and the session is stopped.
 * Persistence is checked by flushing on the main thread, then reading performance_sessions
 * straight from Backend.client with a Postgrest select, or by forcing a reload. The store allows
 * one running session at a time, and each test stops the session it opened.
 */
package com.ralnodor.app.feature.prs

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.model.PerformanceSessionSummary
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import org.junit.Assert.assertThrows
import io.github.jan.supabase.postgrest.from
import java.time.LocalDate
import java.util.UUID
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
    /**
     * A vertical jump metric where higher is better; the tests log its results into sessions.
     */
    private val jump = PerformanceMetric("jump.vertical", "Vertical Jump", PerformanceCategory.Jumps, PerformanceInputStyle.JumpHeight, PerformanceBetter.Higher)

    @Test
    fun sessionCollectsResultsOfItsDayAndIsSyncedWhenStopped() {
        val me = signInFreshUser()
        // The name comes back trimmed; the null second argument means the session is not tied to a
        // plan.
        val session = PerformanceSessionStore.createSession("  Tuesday testing  ", null)!!
        assertEquals("Tuesday testing", session.name)
        // One session runs at a time.
        assertNull(PerformanceSessionStore.createSession("Another", null))

        // Dated today, the session's day, so the session takes it.
        val logged = PerformanceStore.addResult(jump, 61.0, LocalDate.now(), null)!!
        PerformanceSessionStore.addEntryToCurrentSession(logged.entry)
        assertTrue(PerformanceSessionStore.currentSession!!.hasItem(logged.entry.id))

        PerformanceSessionStore.stopSession(session.id)
        // After stopping, the store's state holds no running session.
        assertNull(PerformanceSessionStore.state.value.findRunningSession())
        // flush pushes the pending session to the backend; without it the select below would find
        // no row.
        onMain { PerformanceSessionStore.flush() }

        val rows = onMain {
            // Filtering on athlete_id restricts the rows to this test's fresh user.
            Backend.client.from("performance_sessions").select { filter { eq("athlete_id", me) } }.decodeList<JsonObject>()
        }
        assertEquals(1, rows.size)
        assertEquals(session.id, rows[0]["id"]!!.jsonPrimitive.content)
        // Stopping the session sets ended_at, and that value reaches the backend row.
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
        // Dated three days back, so the check below finds the session's items still empty.
        val old = PerformanceStore.addResult(jump, 58.0, LocalDate.now().minusDays(3), null)!!
        PerformanceSessionStore.addEntryToCurrentSession(old.entry)
        assertTrue(PerformanceSessionStore.findSession(session.id)!!.items.isEmpty())
        PerformanceSessionStore.stopSession(session.id)
    }

    @Test
    fun sessionStartedFromAPlanTakesItsStepsAndOnlyOneRuns() {
        val me = signInFreshUser()
        // One step on the jump metric, in cm, higher is better, with 3 attempts.
        val step = PerformanceSessionStep("s1", "jump.vertical", "Vertical Jump", "cm", "higher", attempts = 3)
        // Saved under the id "plan-1", which start takes next.
        PerformanceSessionStore.savePlan(PerformanceSessionPlan("plan-1", me, "Jumps day", listOf(step)))

        // A blank name with a plan id starts a session from that plan.
        val session = PerformanceSessionStore.start("", "plan-1")
        // A blank name falls back to the plan's name.
        assertEquals("Jumps day", session.name)
        // The session takes the plan's steps, with their ids.
        assertEquals(listOf("s1"), session.steps.map { it.id })
        // Unlike createSession, which returns null while a session runs, start throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { PerformanceSessionStore.start("Again", null) }

        // updateSession trims both the new name and the note.
        PerformanceSessionStore.updateSession(session.id, "  Renamed ", "  felt good ")
        val renamed = PerformanceSessionStore.findSession(session.id)!!
        assertEquals("Renamed", renamed.name)
        assertEquals("felt good", renamed.note)
        PerformanceSessionStore.stopSession(session.id)
    }

    @Test
    fun aResultWhoseIdIsInCapitalsCountsInItsSessionsSummary() {
        val me = signInFreshUser()
        val session = PerformanceSessionStore.createSession("Jumps", null)!!
        // A result synced from another device keeps its id in capitals; the session stores it lowercased.
        val entry = PerformanceEntry.create(me, jump, 62.0, LocalDate.now(), null, loggedBy = me, id = UUID.randomUUID().toString().uppercase())
        PerformanceSessionStore.addEntryToCurrentSession(entry)
        // The summary is built from the stored session and the original capitalised entry; one
        // match shows the id is matched despite the case difference.
        val summary = PerformanceSessionSummary(PerformanceSessionStore.findSession(session.id)!!, listOf(entry), PerformanceUnitSystem.Metric)
        assertEquals(1, summary.matchedCount)
        // The matched result's latest value is the 62 logged.
        assertEquals(62.0, summary.results.single().latest!!.value, 0.0)
        PerformanceSessionStore.stopSession(session.id)
    }
}
