/*
 * Tests how PerformanceStore logs, syncs, reloads and deletes results, and how it marks personal
 * bests. addResult returns null for a rejected value, and otherwise a logged result with its entry
 * and an isPersonalBest flag. Changes are pushed with flush on the main thread. Each sync test
 * then reads performance_entries straight from the backend, filtered to its fresh user. One test
 * checks the key PerformanceCatalogRepository gives a custom test.
 */
package com.ralnodor.app.feature.prs

import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import io.github.jan.supabase.postgrest.from
import java.time.LocalDate
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerformanceStoreTest {
    /**
     * Seconds where lower is better.
     */
    private val sprint = PerformanceMetric("sprint.40yd", "40 yd sprint", PerformanceCategory.Speed, PerformanceInputStyle.Seconds, PerformanceBetter.Lower)
    /**
     * Mass where higher is better.
     */
    private val squat = PerformanceMetric("lift.back_squat.1rm", "Back Squat 1RM", PerformanceCategory.Strength, PerformanceInputStyle.Mass, PerformanceBetter.Higher)

    @Test
    fun loggedResultIsSyncedAndLoadsBackFromTheBackend() {
        val me = signInFreshUser()
        // The note is logged too, to check it survives the round trip.
        val logged = PerformanceStore.addResult(sprint, 4.92, LocalDate.of(2026, 3, 2), "windy")!!
        onMain { PerformanceStore.flush() }

        val rows = onMain { Backend.client.from("performance_entries").select { filter { eq("athlete_id", me) } }.decodeList<JsonObject>() }
        assertEquals(1, rows.size)
        assertEquals(logged.entry.id, rows[0]["id"]!!.jsonPrimitive.content)
        // Once flushed, the store reports no pending changes.
        assertFalse(PerformanceStore.state.value.hasPendingChanges)

        // A fresh load of the athlete gives the same result back, as the PR screens read it.
        onMain { PerformanceStore.load(me, force = true) }
        val back = PerformanceStore.entriesForMetric(me, "sprint.40yd").single()
        assertEquals(4.92, back.value, 0.0)
        assertEquals("windy", back.note)
    }

    @Test
    fun personalBestFollowsTheMetricsDirection() {
        signInFreshUser()
        val day = LocalDate.of(2026, 1, 5)
        // Trace for higher-is-better: 100 is first, so it is a best; 95 is lower; 100 only equals
        // the best; 102.5 beats 100.
        assertTrue(PerformanceStore.addResult(squat, 100.0, day, null)!!.isPersonalBest)
        assertFalse(PerformanceStore.addResult(squat, 95.0, day, null)!!.isPersonalBest)
        // Equal is not better.
        assertFalse(PerformanceStore.addResult(squat, 100.0, day, null)!!.isPersonalBest)
        assertTrue(PerformanceStore.addResult(squat, 102.5, day, null)!!.isPersonalBest)

        // Trace for lower-is-better: 5.1 is first; 4.9 is faster; 5.0 is slower than 4.9, so it is
        // no best.
        assertTrue(PerformanceStore.addResult(sprint, 5.1, day, null)!!.isPersonalBest)
        assertTrue(PerformanceStore.addResult(sprint, 4.9, day, null)!!.isPersonalBest)
        assertFalse(PerformanceStore.addResult(sprint, 5.0, day, null)!!.isPersonalBest)
    }

    @Test
    fun invalidValuesAreNotLogged() {
        signInFreshUser()
        // A negative value and NaN are both rejected, so addResult returns null.
        assertNull(PerformanceStore.addResult(sprint, -1.0, LocalDate.now(), null))
        assertNull(PerformanceStore.addResult(sprint, Double.NaN, LocalDate.now(), null))
    }

    @Test
    fun deletedResultIsRemovedFromTheBackend() {
        val me = signInFreshUser()
        val logged = PerformanceStore.addResult(sprint, 5.3, LocalDate.now(), null)!!
        onMain { PerformanceStore.flush() }
        // The first flush puts the row on the backend, so the delete has a row to remove; the
        // second flush sends the delete.
        PerformanceStore.deleteResult(logged.entry)
        onMain { PerformanceStore.flush() }

        val rows = onMain { Backend.client.from("performance_entries").select { filter { eq("athlete_id", me) } }.decodeList<JsonObject>() }
        assertTrue(rows.isEmpty())
        // The local list is empty too.
        assertTrue(PerformanceStore.entriesForAthlete(me).isEmpty())
    }

    @Test
    fun aOneWordCustomTestIsKeyedByItsNameAlone() {
        // Only a name the key can't carry whole (too long, or with spaces) gets a hash suffix.
        val sled = PerformanceCatalogRepository.createCustom("Sled", PerformanceInputStyle.Seconds, PerformanceBetter.Lower, PerformanceCategory.Speed)!!
        // Key form is custom, the input style's raw value, then the name in lower case: "Sled"
        // becomes "sled", with no hash suffix.
        assertEquals("custom:${PerformanceInputStyle.Seconds.raw}:sled", sled.key)
    }
}
