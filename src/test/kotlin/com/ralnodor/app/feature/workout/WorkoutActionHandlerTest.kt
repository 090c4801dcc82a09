/*
 * Runs WorkoutActionHandler's two forms, told apart by argument order. The first confirms the
 * summary, clears the asking flag, adds the workout id to LivePRs.loggedKeys and leaves. The
 * second leaves without touching the flag. Each test uses its own workout id because loggedKeys is
 * shared.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.mutableStateOf
import app.data2.WorkoutFull
import com.ralnodor.app.data.db.WorkoutEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WorkoutActionHandlerTest {
    /**
     * Builds a bare workout with no items and the SummaryUi that wraps it, both for the given id.
     */
    private fun summary(id: String): Pair<WorkoutFull, SummaryUi> {
        val full = WorkoutFull(WorkoutEntity(id = id, title = "Legs"), emptyList(), emptyList())
        return full to SummaryUi(full, emptyList(), emptyList(), true, true, emptySet(), null, false)
    }

    @Test
    fun confirmingTheSummaryRemembersTheWorkoutAndLeaves() {
        val (full, ui) = summary("handler-confirm")
        val asking = mutableStateOf<Boolean?>(true)
        var left = 0
        // With 1 in the last place, the asking state goes from true to false and the leave
        // callback runs once.
        WorkoutActionHandler(full, asking, { left++ }, SummaryRequest(full.workout.id, true), ui, 1)()
        assertEquals(false, asking.value)
        assertTrue(full.workout.id in LivePRs.loggedKeys)
        assertEquals(1, left)
    }

    @Test
    fun leavingWithNothingUnloggedDoesNotAsk() {
        val (full, ui) = summary("handler-leave")
        val asking = mutableStateOf<Boolean?>(null)
        var left = 0
        // With 0 in the last place, the asking state stays null and the callback still runs once.
        WorkoutActionHandler(ui, full, asking, { left++ }, SummaryRequest(full.workout.id, true), 0)()
        assertEquals(null, asking.value)
        assertEquals(1, left)
    }
}
