package com.ralnodor.app.data.model

import app.data2.WorkoutFull

/**
 * Whether some barbell lift of [workout], weighted and in a supported unit, has a logged load
 * above zero (the share card's top set and bar drawing need one).
 */
fun hasBarbellLoads(workout: WorkoutFull): Boolean =
    workout.flattenGroups().any { pw ->
        val item = pw.item
        pw.exercise?.equipment == Equipment.Barbell && item.isWeighted && item.usesSupportedUnit &&
            item.completedWeights.indices.any { item.getCompletedLoad(it) != null }
    }
