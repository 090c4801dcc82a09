/*
 * Covers the helpers the measurements screen calls. loadMeasurementsScreen and loadMeasurement
 * fill a data state and a problem text from the server passed in, and deleteMeasurementAction
 * turns a prompt into a delete and returns a notice. An empty problem string means no problem. A
 * failed load leaves data as it was, and a reload with reset keeps the problem an earlier action
 * set.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasurementsScreenStateTest {
    private fun record(gym: String, on: String) = onMainGym {
        val list = MeasurementsServer.loadMeasurements(gym, null)
        saveDraft(MeasurementsServer, gym, list, MeasurementDraft(null, on, emptyMap(), "", "", ""),
            Values(linkedMapOf(MeasureField.Weight to 80.0), null, null))
    }

    @Test
    fun theScreenLoadsTheViewersMeasurements() {
        val gym = freshGymWithSignedInStaff(role = "member")
        record(gym, "2026-03-01")
        val data = mutableStateOf<MeasurementList?>(null)
        // Starts with text, so the test shows that a successful load clears it to an empty string.
        val problem = mutableStateOf<String?>("old problem")
        onMainGym { loadMeasurementsScreen(MeasurementsServer, gym, null, data, problem) }
        assertEquals(listOf("2026-03-01"), data.value!!.rows.map { it.measuredOn })
        assertEquals("", problem.value)
    }

    @Test
    fun aFailedLoadKeepsWhatIsShownAndSaysWhy() {
        val gym = freshGymWithSignedInStaff(role = "member")
        val data = mutableStateOf<MeasurementList?>(null)
        val problem = mutableStateOf<String?>("")
        // A member may not load another user's list, so data stays null and the problem text
        // explains why.
        onMainGym { loadMeasurementsScreen(MeasurementsServer, gym, "someone-else", data, problem) }
        assertNull(data.value)
        assertTrue(problem.value!!.isNotEmpty())
    }

    @Test
    fun theReloadAfterAnActionLeavesTheActionsProblemShown() {
        val gym = freshGymWithSignedInStaff(role = "member")
        val data = mutableStateOf<MeasurementList?>(null)
        val problem = mutableStateOf<String?>("Saving failed.")
        // On a fresh gym the list is empty but still set, and reset = true leaves the action's
        // message in place.
        onMainGym { loadMeasurement(MeasurementsServer, gym, null, data, problem, reset = true) }
        assertEquals(0, data.value!!.rows.size)
        assertEquals("Saving failed.", problem.value)
    }

    @Test
    fun deletingRemovesOnlyTheAskedMeasurement() {
        val gym = freshGymWithSignedInStaff(role = "member")
        record(gym, "2026-03-01")
        record(gym, "2026-04-01")
        val march = onMainGym { MeasurementsServer.loadMeasurements(gym, null) }.rows.single { it.measuredOn == "2026-03-01" }
        // Delete carries the chosen row, and the action returns the notice text for it.
        assertEquals("Measurement deleted.", onMainGym { deleteMeasurementAction(MeasurementsServer, Delete(march)) })
        assertEquals(listOf("2026-04-01"), onMainGym { MeasurementsServer.loadMeasurements(gym, null) }.rows.map { it.measuredOn })
    }

    @Test
    fun aFormPromptDeletesNothing() {
        val gym = freshGymWithSignedInStaff(role = "member")
        record(gym, "2026-03-01")
        val shown = onMainGym { MeasurementsServer.loadMeasurements(gym, null) }.rows.single()
        // A FormAction is not a delete prompt: the action throws and the only row stays.
        assertTrue(runCatching { onMainGym { deleteMeasurementAction(MeasurementsServer, FormAction(shown)) } }.isFailure)
        assertEquals(1, onMainGym { MeasurementsServer.loadMeasurements(gym, null) }.rows.size)
    }
}
