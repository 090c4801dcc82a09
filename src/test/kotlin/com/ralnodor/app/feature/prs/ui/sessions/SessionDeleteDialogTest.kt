/*
 * Exercises the session delete dialog's confirm action without composing it. SessionDialogLambda
 * is built for a stopped session holding one vertical-jump result and invoked directly. With the
 * last argument 1, the session and its results are both removed and the dismiss and back callbacks
 * run in that order. With 0, only the session goes and the result stays in PerformanceStore. Each
 * test signs in a fresh user, so the entry count starts at zero.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import android.view.View
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.stubserver.signInFreshUser
import com.ralnodor.app.feature.prs.ui.HapticHelper
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The session screen's delete dialog (SessionDialogLambda): delete keeps or drops the session's results. */
@RunWith(RobolectricTestRunner::class)
class SessionDeleteDialogTest {
    private val jump = PerformanceMetric("jump.vertical", "Vertical Jump", PerformanceCategory.Jumps, PerformanceInputStyle.JumpHeight, PerformanceBetter.Higher)

    /**
     * The result is added while the new session is current, before stopSession ends it; the
     * assertion then pins the starting count at one jump entry, and also returns the session
     * itself.
     */
    private fun sessionWithOneResult(me: String) = PerformanceSessionStore.createSession("Testing day", null)!!.also {
        PerformanceSessionStore.addEntryToCurrentSession(PerformanceStore.addResult(jump, 61.0, LocalDate.now(), null)!!.entry)
        PerformanceSessionStore.stopSession(it.id)
        assertEquals(1, PerformanceStore.entriesForMetric(me, jump.key).size)
    }

    @Test
    fun deleteWithResultsRemovesTheSessionAndItsResultsThenClosesTheDialog() {
        val me = signInFreshUser("pr")
        val session = sessionWithOneResult(me)
        val calls = mutableListOf<String>()
        SessionDialogLambda(session, HapticHelper(View(RuntimeEnvironment.getApplication())), { calls += "dismiss" }, { calls += "back" }, 1).invoke()

        assertNull(PerformanceSessionStore.findSession(session.id))
        assertTrue(PerformanceStore.entriesForMetric(me, jump.key).isEmpty())
        // The list keeps call order: dismiss must run before back.
        assertEquals(listOf("dismiss", "back"), calls)
    }

    @Test
    fun plainDeleteKeepsTheResults() {
        val me = signInFreshUser("pr")
        val session = sessionWithOneResult(me)
        SessionDialogLambda(session, HapticHelper(View(RuntimeEnvironment.getApplication())), { }, { }, 0).invoke()

        assertNull(PerformanceSessionStore.findSession(session.id))
        assertEquals(1, PerformanceStore.entriesForMetric(me, jump.key).size)
    }
}
