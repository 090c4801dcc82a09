/*
 * Turns a stored WorkoutItemEntity into an ItemDisplayState of ready-to-show strings and flags,
 * filling defaults for missing values. Per-set rows are built only when the item has planned
 * targets, and each number passes through formatNumber.
 */
package com.ralnodor.app.feature.program.builder

import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.getPlannedPercentLoad
import com.ralnodor.app.data.model.getPlannedReps
import com.ralnodor.app.data.model.getPlannedWeight
import com.ralnodor.app.data.model.getRepsMode
import com.ralnodor.app.data.model.getRepsRange
import com.ralnodor.app.data.model.getWeightMode
import com.ralnodor.app.data.model.hasPlannedTargets
import java.util.Locale

object WorkoutItemMapper {

    fun toDisplayState(item: WorkoutItemEntity): ItemDisplayState {
        // Always builds between 1 and 100 rows whatever item.sets holds, so 0 or -5 sets give one
        // row and 250 gives 100.
        val sets: List<SetDisplay> = if (item.hasPlannedTargets) {
            (0 until maxOf(minOf(item.sets, 100), 1)).map { idx ->
                val r = item.getPlannedReps(idx)
                // A planned rep count of -1 marks AMRAP and leaves the reps text empty; null and
                // zero also show empty text.
                SetDisplay(
                    reps = if (r != null && r > 0) r.toString() else "",
                    isAmrap = r != null && r == -1,
                    percentLoad = item.getPlannedPercentLoad(idx)
                        ?.let { formatNumber(it) } ?: "",
                    weight = item.getPlannedWeight(idx)
                        ?.let { formatNumber(it) } ?: ""
                )
            }
        } else emptyList()

        // A zero or negative women's weight counts as absent, so its text stays empty and
        // hasWeightWomen is false.
        val weightWomenVal = item.weightWomen?.takeIf { it > 0 }

        // increaseOnset is true only when a rest time is stored, and missing duration and rest
        // fall back to 30 and 60 seconds.
        return ItemDisplayState(
            setsText = item.sets,
            repsText = item.reps,
            weightText = item.weight?.let { w ->
                formatNumber(w)
            } ?: "",
            weightPercentText = item.weightPercent
                ?.let { formatNumber(it) } ?: "",
            weightMode = item.getWeightMode(),
            weightUnit = item.weightUnit,
            repsMode = item.getRepsMode(),
            durationSeconds = item.durationSeconds ?: 30,
            notes = item.notes,
            increaseOnset = item.restSeconds != null,
            restSeconds = item.restSeconds ?: 60,
            hasPlannedTargets = item.hasPlannedTargets,
            hasRepsRange = item.getRepsRange() != null,
            repsRangeMax = item.getRepsRange()?.last ?: 0,
            weightWomenText = weightWomenVal?.let { w ->
                formatNumber(w)
            } ?: "",
            hasWeightWomen = (item.weightWomen ?: 0.0) > 0.0,
            sets = sets
        )
    }

    // Whole numbers print without decimals, others with one decimal; non-finite values print as "0".
    private fun formatNumber(value: Number): String {
        val d = value.toDouble()
        if (d.isInfinite() || d.isNaN()) return "0"
        // Whole values of 1E15 or more take the formatted branch. As examples, 3.0 prints "3", 2.5
        // prints "2.5", and 1E15 prints with one decimal.
        return if (d == Math.floor(d) && Math.abs(d) < 1E15) {
            d.toLong().toString()
        } else {
            String.format(Locale.US, "%.1f", d)
        }
    }
}
