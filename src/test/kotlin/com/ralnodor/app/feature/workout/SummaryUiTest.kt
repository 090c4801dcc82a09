/*
 * Checks SummaryUi's totalVolume and loggedItems on a workout with one item logged and one still
 * open, each wrapped as a WorkoutItemFull.
 */
package com.ralnodor.app.feature.workout

import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class SummaryUiTest {
    private fun summary(vararg items: WorkoutItemEntity) = SummaryUi(
        WorkoutFull(WorkoutEntity(id = "w"), items.map { WorkoutItemFull(it, null) }, emptyList()),
        emptyList(), emptyList(), true, true, emptySet(), null, false,
    )

    @Test
    fun volumeAddsLoadTimesRepsOfTheLoggedWeightedSetsOnly() {
        val logged = WorkoutItemEntity(
            id = "a", workoutId = "w", sets = 2, reps = 5, isCompleted = true,
            completedWeights = listOf(100.0, 100.0), completedReps = listOf(5, 3),
        )
        // Nothing logged yet, so it adds nothing.
        val open = WorkoutItemEntity(id = "b", workoutId = "w", order = 1, sets = 3, reps = 5, weight = 60.0)
        // The logged item gives 100 × 5 + 100 × 3 = 800. The open item's planned 3 × 5 at 60 would
        // add 900 if unlogged sets counted, for 1700.
        assertEquals(800.0, summary(logged, open).totalVolume(), 0.001)
        // Only the item with logged sets is listed.
        assertEquals(listOf("a"), summary(logged, open).loggedItems.map { it.item.id })
    }
}
