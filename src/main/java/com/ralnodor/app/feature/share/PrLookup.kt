/*
 * Finds the heaviest completed load that one workout item reached at an exact rep count.
 */
package com.ralnodor.app.feature.share

import com.ralnodor.app.data.model.getCompletedLoad
import com.ralnodor.app.data.model.getCompletedOrPlannedReps
import com.ralnodor.app.data.model.isWeighted
import com.ralnodor.app.data.model.usesSupportedUnit
import app.data2.WorkoutItemFull

internal object PrLookup {
    val REP_TARGETS = listOf(1, 3, 5)

    fun bestLoadAtReps(full: WorkoutItemFull, targetReps: Int): Double? {
        val item = full.item
        if (!item.isWeighted || !item.usesSupportedUnit) return null
        // Loops over the larger of planned sets and recorded weights, at least one, so logged sets
        // beyond the plan still count.
        val maxSets = maxOf(item.sets, item.completedWeights.size, 1)
        var best: Double? = null
        for (i in 0 until maxSets) {
            // Sets with no load, or a load of zero or below, are skipped.
            val load = item.getCompletedLoad(i)?.takeIf { it > 0.0 } ?: continue
            val reps = item.getCompletedOrPlannedReps(i)
            // Only exact rep matches count, so with targets 1, 3 and 5 a set of 4 reps counts
            // toward none.
            if (reps == targetReps && (best == null || load > best)) best = load
        }
        return best
    }
}
