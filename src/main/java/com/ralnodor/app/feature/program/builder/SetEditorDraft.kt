/*
 * Holds the editable set settings of one workout item and converts them both ways with
 * WorkoutItemEntity: from builds a draft from a stored item, and toEntity writes a draft back onto
 * a copy of an item. toEntity first fills the shared fields. It then either clears the per-set
 * plans or builds per-set rep targets and loads from setRows, lifting the first positive values
 * into the item's top-level reps and load. The predicate methods decide which fields survive: time
 * mode turns off both range and variation, and variation turns off the range and the women's
 * weight.
 */
package com.ralnodor.app.feature.program.builder

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.data.model.getRepsMode
import com.ralnodor.app.data.model.getSection
import com.ralnodor.app.data.model.getWeightMode
import com.ralnodor.app.data.model.hasPlannedTargets

data class SetEditorDraft(
    val sets: Int,
    val reps: Int,
    val weightText: String,
    val percentText: String,
    val weightMode: WeightMode,
    val weightUnit: String,
    val repsMode: RepsMode,
    val durationSeconds: Int,
    val notes: String,
    val restEnabled: Boolean,
    val restSeconds: Int,
    val varyBySet: Boolean,
    val setRows: List<SetRowDraft>,
    val rangeEnabled: Boolean,
    val repsTop: Int,
    val weightWomenText: String,
    val splitsRx: Boolean,
) {
    fun isRangeEnabled(): Boolean =
        rangeEnabled && repsMode == RepsMode.Reps && !usesSetVariation()

    fun usesSetVariation(): Boolean =
        varyBySet && repsMode == RepsMode.Reps

    fun hasValidWeightUnit(): Boolean =
        weightMode == WeightMode.Weighted && inputAllowed(weightUnit) == true && !usesSetVariation()

    fun toEntity(to: WorkoutItemEntity): WorkoutItemEntity {
        // sets is capped at 100 but reps is not. repsTop is kept only when it exceeds a positive
        // reps: reps 8 with repsTop 12 stores 12, while repsTop 8 or reps 0 stores null. Weight
        // and percent are each kept only in their own mode.
        val base = to.copy(
            sets = sets.coerceAtMost(100),
            reps = reps,
            repsTop = if (isRangeEnabled() && repsTop > reps && reps > 0) repsTop else null,
            weight = io.ktor.util.pipeline.i.E0(weightText).takeIf { weightMode == WeightMode.Weighted },
            weightPercent = io.ktor.util.pipeline.i.E0(percentText).takeIf { weightMode == WeightMode.Percentage },
            weightUnit = weightUnit,
            weightMode = weightMode.raw,
            repsMode = repsMode.raw,
            durationSeconds = if (repsMode == RepsMode.Time) durationSeconds else null,
            notes = notes,
            restSeconds = if (restEnabled) restSeconds else null,
            weightWomen = if (hasValidWeightUnit() && splitsRx) io.ktor.util.pipeline.i.E0(weightWomenText)?.takeIf { it > 0 } else null,
        )
        // Without variation both planned lists are emptied, so per-set plans already on the item
        // do not carry over.
        if (!usesSetVariation()) {
            return base.copy(
                plannedSetReps = emptyList(),
                plannedSetLoads = emptyList(),
            )
        }
        // Between one and 100 sets are read. take returns fewer rows when setRows is shorter, so
        // rows can be smaller than targetSets.
        val targetSets = sets.coerceAtMost(100).coerceAtLeast(1)
        val rows = setRows.take(targetSets)
        // -1 marks a set taken to failure
        val targets = rows.map { row -> if (row.toFailure) -1 else row.reps.toIntOrNull() ?: 0 }
        // Per-set loads are read only for items in the Main section. Any other section gets 0.0
        // for every row, which later empties the load list.
        val weights = rows.map { row ->
            if (to.getSection() == WorkoutSection.Main) {
                when (weightMode) {
                    WeightMode.Percentage -> io.ktor.util.pipeline.i.E0(row.percent) ?: 0.0
                    WeightMode.Weighted -> io.ktor.util.pipeline.i.E0(row.weight) ?: 0.0
                    else -> 0.0
                }
            } else 0.0
        }
        // A list with no non-zero target or no positive load holds no plan, so it is stored empty.
        // For example, targets [0, 0] become an empty list, while [-1, 0] is kept because of the
        // failure marker.
        val variedReps = targets.any { it != 0 }
        val variedWeights = weights.any { it > 0 }
        val cleanTargets = if (variedReps) targets else emptyList()
        val cleanWeights = if (variedWeights) weights else emptyList()
        val withVariations = base.copy(
            plannedSetReps = cleanTargets,
            plannedSetLoads = cleanWeights,
        )
        if (withVariations.hasPlannedTargets) {
            // The event reports the row count, the load mode and how many sets go to failure.
            Analytics.track(
                AnalyticsEvent.SetPlanUsed,
                mapOf("sets" to rows.size.toString(), "load" to weightMode.raw, "to_failure" to targets.count { it == -1 }.toString()),
            )
        }
        // The first positive target replaces the item's reps and skips failure markers: targets
        // [-1, 10, 8] set reps to 10. If no target is positive, the drafted reps stay.
        val scaledReps = targets.firstOrNull { it > 0 }
        val withReps = scaledReps?.let { reps ->
            withVariations.copy(reps = reps)
        } ?: withVariations
        // The first positive per-set load replaces the top-level value for the mode: weights [0.0,
        // 60.0] in Percentage mode set weightPercent to 60.0.
        val scaledPct = weights.firstOrNull { it > 0 }
        return when {
            scaledPct != null && weightMode == WeightMode.Percentage -> withReps.copy(weightPercent = scaledPct)
            scaledPct != null && weightMode == WeightMode.Weighted -> withReps.copy(weight = scaledPct)
            else -> withReps
        }
    }

    companion object {
        /** A number as typed text: whole values without decimals, so 100.0 reads "100". */
        private fun text(value: Double): String = if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

        /**
         * The editor's starting values for an item, the inverse of [toEntity]: per-set rows come
         * from the planned per-set reps and loads (-1 reps marks a set to failure), and a load
         * fills the row's percent or weight by the item's weight mode.
         */
        fun from(item: WorkoutItemEntity): SetEditorDraft {
            val mode = item.getWeightMode()
            // Rows span the longer planned list, so an index missing from the other list reads as
            // null and yields an empty field.
            val rowCount = maxOf(item.plannedSetReps.size, item.plannedSetLoads.size)
            val rows = (0 until rowCount).map { i ->
                val reps = item.plannedSetReps.getOrNull(i)
                // Loads of zero or below count as absent and leave both text fields empty.
                val load = item.plannedSetLoads.getOrNull(i)?.takeIf { it > 0 }
                SetRowDraft(
                    reps = if (reps == null || reps <= 0) "" else reps.toString(),
                    toFailure = reps == -1,
                    percent = if (mode == WeightMode.Percentage && load != null) text(load) else "",
                    weight = if (mode == WeightMode.Weighted && load != null) text(load) else "",
                )
            }
            // varyBySet turns on whenever either planned list is non-empty. rangeEnabled and
            // splitsRx follow from whether their nullable fields are set, and null numbers become
            // 0 or empty text.
            return SetEditorDraft(
                sets = item.sets,
                reps = item.reps,
                weightText = item.weight?.let(::text) ?: "",
                percentText = item.weightPercent?.let(::text) ?: "",
                weightMode = mode,
                weightUnit = item.weightUnit,
                repsMode = item.getRepsMode(),
                durationSeconds = item.durationSeconds ?: 0,
                notes = item.notes,
                restEnabled = item.restSeconds != null,
                restSeconds = item.restSeconds ?: 0,
                varyBySet = rowCount > 0,
                setRows = rows,
                rangeEnabled = item.repsTop != null,
                repsTop = item.repsTop ?: 0,
                weightWomenText = item.weightWomen?.let(::text) ?: "",
                splitsRx = item.weightWomen != null,
            )
        }
    }
}
