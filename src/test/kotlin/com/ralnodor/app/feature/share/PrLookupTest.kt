/*
 * Checks PrLookup.bestLoadAtReps on WorkoutItemFull rows built by item, which pairs each completed
 * rep count with the weight at the same index.
 */
package com.ralnodor.app.feature.share

import app.data2.WorkoutItemFull
import com.ralnodor.app.data.db.WorkoutItemEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PrLookupTest {
    /**
     * The entity's own reps field stays 5. Only completedReps and completedWeights vary, along
     * with the unit and mode that decide whether a PR applies at all.
     */
    private fun item(
        reps: List<Int>,
        weights: List<Double>,
        unit: String = "kg",
        mode: String = "weighted",
    ) = WorkoutItemFull(
        WorkoutItemEntity(
            workoutId = "w1",
            sets = reps.size,
            reps = 5,
            weightUnit = unit,
            weightMode = mode,
            completedReps = reps,
            completedWeights = weights,
        ),
        null,
    )

    @Test
    fun theHeaviestSetAtExactlyTheTargetRepsCounts() {
        // At 5 reps the sets weigh 100, 110 and 0, so 110 wins. The lone 3-rep set gives 130. No
        // set has 1 rep, so that lookup is null.
        val full = item(reps = listOf(5, 5, 3, 5), weights = listOf(100.0, 110.0, 130.0, 0.0))
        assertEquals(110.0, PrLookup.bestLoadAtReps(full, 5)!!, 0.0)
        assertEquals(130.0, PrLookup.bestLoadAtReps(full, 3)!!, 0.0)
        assertNull(PrLookup.bestLoadAtReps(full, 1))
    }

    @Test
    fun unweightedItemsAndOtherUnitsHaveNoPr() {
        assertNull(PrLookup.bestLoadAtReps(item(listOf(5), listOf(100.0), mode = "bodyweight"), 5))
        assertNull(PrLookup.bestLoadAtReps(item(listOf(5), listOf(100.0), unit = "plates"), 5))
    }
}
