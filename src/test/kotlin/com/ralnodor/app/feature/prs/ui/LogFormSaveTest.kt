/*
 * Drives the log sheet's Save action without any UI. A PrsEntryState for the signed-in athlete is
 * filled through onPrimaryChange, and PerformanceScreenAction is built around it and invoked at
 * once. The first test checks that the typed value and the form's date reach PerformanceStore,
 * that the saved callback gets the stored entry, that the editing state is cleared and that the
 * close callback fires. The second checks that an empty form records one error and neither saves
 * nor closes. Each test signs in a fresh user, so the store holds no earlier entries for that
 * athlete.
 */
package com.ralnodor.app.feature.prs.ui

import android.view.View
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.stubserver.signInFreshUser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The log sheet's Save (PerformanceScreenAction, as LogPageContent builds it). */
@RunWith(RobolectricTestRunner::class)
class LogFormSaveTest {
    /**
     * A seconds-timed test where a lower value is better, built here rather than taken from the
     * catalog.
     */
    private val sprint = PerformanceMetric("sprint.40yd", "40 yd sprint", PerformanceCategory.Speed, PerformanceInputStyle.Seconds, PerformanceBetter.Lower)

    /**
     * The athlete id is the signed-in user's id, the same key the store is queried with
     * afterwards; the form carries a fixed recorded date that the first test expects on the saved
     * entry.
     */
    private fun form(me: String) = PrsEntryState(
        PerformanceAthlete(me, "Me", null, null, true), sprint, null, PerformanceUnitSystem.Metric, null, null, LocalDate.of(2026, 3, 2),
    )

    @Test
    fun saveLogsTheTypedResultAndClosesTheForm() {
        val me = signInFreshUser("pr")
        val state = form(me)
        state.onPrimaryChange("4.92")
        var saved: Any? = null
        var closed = false
        // Starts non-null so the assertion below can show that Save cleared it.
        val editing = mutableStateOf<Any?>("draft")
        PerformanceScreenAction(
            state, null, HapticHelper(View(RuntimeEnvironment.getApplication())), { closed = true }, PerformanceUnitSystem.Metric,
            { saved = it }, editing, mutableStateOf<Any?>(null), mutableStateOf<Any?>(null), 1,
        ).invoke()

        // single() also fails if more than one entry was stored, so this proves exactly one save.
        val entry = PerformanceStore.entriesForMetric(me, "sprint.40yd").single()
        assertEquals(4.92, entry.value, 0.0)
        assertEquals(LocalDate.of(2026, 3, 2), entry.recordedOn)
        assertEquals(entry, saved)
        assertNull(editing.value)
        assertTrue(closed)
    }

    @Test
    fun anEmptyFormShowsAnErrorAndSavesNothing() {
        val me = signInFreshUser("pr")
        val state = form(me)
        var closed = false
        PerformanceScreenAction(
            state, null, HapticHelper(View(RuntimeEnvironment.getApplication())), { closed = true }, PerformanceUnitSystem.Metric,
            { }, mutableStateOf<Any?>(null), mutableStateOf<Any?>(null), mutableStateOf<Any?>(null), 1,
        ).invoke()

        // Nothing was typed into the primary field, so validation counts one error and Save stops
        // before storing or closing.
        assertEquals(1, state.errorCount)
        assertTrue(PerformanceStore.entriesForMetric(me, "sprint.40yd").isEmpty())
        assertFalse(closed)
    }
}
