/*
 * Runs the delete prompt's confirm from start to finish. Two weight-only measurements are saved,
 * the prompt state holds a Delete for the earlier one, and MeasurementsLoadAction runs it on the
 * app's main scope. The test waits for the busy flag to clear, then checks the notice, that the
 * prompt closed and that the reloaded list holds only the later day.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.reports.freshGymWithSignedInStaff
import com.ralnodor.app.feature.gym.reports.onMainGym
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The delete prompt's confirm (MeasurementsLoadAction) as the measurements screen runs it. */
@RunWith(RobolectricTestRunner::class)
class MeasurementDeleteConfirmTest {
    @Test
    fun confirmingDeletesTheAskedMeasurementClosesThePromptAndReloads() {
        val gym = freshGymWithSignedInStaff(role = "member")
        // Each save runs in its own main-scope call and loads the list again before saving.
        for (day in listOf("2026-03-01", "2026-04-01")) onMainGym {
            val list = MeasurementsServer.loadMeasurements(gym, null)
            saveDraft(MeasurementsServer, gym, list, MeasurementDraft(null, day, emptyMap(), "", "", ""),
                Values(linkedMapOf(MeasureField.Weight to 80.0), null, null))
        }
        val march = onMainGym { MeasurementsServer.loadMeasurements(gym, null) }.rows.single { it.measuredOn == "2026-03-01" }
        // The states start as the screen would hold them: the prompt asks to delete the March row,
        // no notice or problem is set, and the action is not busy.
        val asking = mutableStateOf<Any?>(Delete(march))
        val notice = mutableStateOf<Any?>(null)
        val formProblem = mutableStateOf<Any?>(null)
        val problem = mutableStateOf<Any?>(null)
        val data = mutableStateOf<Any?>(null)
        val busy = mutableStateOf<Any?>(false)

        MeasurementsLoadAction(Delete(march), AppContainer.mainScope, notice, asking, formProblem, problem, data,
            gym, null, busy, LazyListState()).invoke()
        // Yields the main scope until the action sets busy back to false, so the assertions below
        // read the states only after that.
        onMainGym { while (busy.value == true) yield() }

        assertEquals("Measurement deleted.", notice.value)
        assertNull(asking.value)
        // data now holds the reloaded MeasurementList, which shows that the action reloads after
        // deleting.
        assertEquals(listOf("2026-04-01"), (data.value as MeasurementList).rows.map { it.measuredOn })
    }
}
