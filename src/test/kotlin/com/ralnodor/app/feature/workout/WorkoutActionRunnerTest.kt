/*
 * Checks that WorkoutActionRunner, at index 6, calls onSeeWhiteboard with the block's id and the
 * title that was passed in.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.WorkoutBlock
import org.junit.Assert.assertEquals
import org.junit.Test

class WorkoutActionRunnerTest {
    @Test
    fun aBlocksPostButtonHandsTheBlockAndItsTitleToTheSessionScreen() {
        val posted = mutableListOf<Pair<String, String>>()
        val actions = WorkoutScreenCallbacks(onSeeWhiteboard = { blockId, title -> posted += blockId to title })
        // The block's own name, "Metcon", is not what is posted; the given title "Fran" is.
        WorkoutActionRunner(6, actions, WorkoutBlock("b2", "Metcon", null), "Fran")()
        assertEquals(listOf("b2" to "Fran"), posted)
    }
}
