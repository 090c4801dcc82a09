/*
 * Checks derived workout state without a database: block scores kept as JSON on WorkoutEntity, and
 * the logged, finished and completed checks on a WorkoutFull built from hand-made items.
 */
package com.ralnodor.app.data.model

import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WorkoutStatusTest {
    private val workout = WorkoutEntity(id = "w1", title = "Legs")

    /**
     * Wraps an item entity with a null exercise; only the completed and skipped flags vary between
     * calls.
     */
    private fun item(id: String, completed: Boolean = false, skipped: Boolean = false) =
        WorkoutItemFull(WorkoutItemEntity(id = id, workoutId = "w1", exerciseId = "ex", isCompleted = completed, isSkipped = skipped), null)

    @Test
    fun blockScoresReadBackByBlockIdAndBadJsonGivesNone() {
        val scored = workout.withBlockScore(BlockScore(BlockScoreKind.Reps, 42.0), "b1")
        assertEquals(42.0, parseBlockScores(scored).getValue("b1").primary, 0.0)
        // A malformed blockScoresJSON yields an empty map rather than an exception.
        assertTrue(parseBlockScores(workout.copy(blockScoresJSON = "{not json")).isEmpty())
    }

    @Test
    fun finishedWhenMarkedOrMainWorkDoneButNotWhenAllSkipped() {
        val open = WorkoutFull(workout, listOf(item("a", completed = true), item("b")), emptyList())
        assertTrue(open.hasLoggedItems())
        assertFalse(open.isFinished())
        // Setting finishedAt alone marks the same workout finished, even though item b is still
        // open.
        assertTrue(open.copy(workout = workout.copy(finishedAt = 1L)).isFinished())
        assertTrue(isCompleted(WorkoutFull(workout, listOf(item("a", completed = true), item("b", skipped = true)), emptyList())))
        // An all-skipped workout has no completed item, so it does not count as complete.
        assertFalse(isComplete(WorkoutFull(workout, listOf(item("b", skipped = true)), emptyList())))
    }
}
