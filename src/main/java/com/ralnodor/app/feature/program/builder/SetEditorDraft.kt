package com.ralnodor.app.feature.program.builder

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.data.model.getSection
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
    /**
     * A range applies only to plain rep counts, and per-set rows take priority over it.
     */
    fun isRangeEnabled(): Boolean =
        rangeEnabled && repsMode == RepsMode.Reps && !usesSetVariation()

    fun usesSetVariation(): Boolean =
        varyBySet && repsMode == RepsMode.Reps

    fun hasValidWeightUnit(): Boolean =
        weightMode == WeightMode.Weighted && inputAllowed(weightUnit) && !usesSetVariation()

    fun toEntity(to: WorkoutItemEntity): WorkoutItemEntity {
        // repsMax is kept only when the top exceeds a positive bottom: reps 8, repsTop 12 gives
        // 12, while reps 0 or repsTop 8 gives null.
        val base = to.copy(
            setCount = sets.coerceAtMost(100),
            reps = reps,
            repsMax = if (isRangeEnabled() && repsTop > reps && reps > 0) repsTop else null,
            weightHint = io.ktor.util.pipeline.i.E0(weightText).takeIf { weightMode == WeightMode.Weighted },
            weightPercentOfPB = io.ktor.util.pipeline.i.E0(percentText).takeIf { weightMode == WeightMode.Percentage },
            weightUnit = weightUnit,
            weightMode = weightMode.raw,
            repsMode = repsMode.raw,
            durationSeconds = if (repsMode == RepsMode.Time) durationSeconds else null,
            notes = notes,
            suggestedRestSeconds = if (restEnabled) restSeconds else null,
            weightWomenHint = if (hasValidWeightUnit() && splitsRx) io.ktor.util.pipeline.i.E0(weightWomenText)?.takeIf { it > 0 } else null,
        )
        if (!usesSetVariation()) {
            return base.copy(
                setVarianceRepsTargets = emptyList(),
                setVarianceWeightTargets = emptyList(),
            )
        }
        // The row count is clamped to 1..100: sets 0 reads one row and sets 150 reads 100.
        val targetSets = sets.coerceAtMost(100).coerceAtLeast(1)
        val rows = setRows.take(targetSets)
        // -1 marks a set taken to failure
        val targets = rows.map { row -> if (row.toFailure) -1 else row.reps.toIntOrNull() ?: 0 }
        // Only the Main section keeps per-set loads, so other sections always get an empty weight
        // list.
        val weights = rows.map { row ->
            if (to.getSection() == WorkoutSection.Main) {
                when (weightMode) {
                    WeightMode.Percentage -> io.ktor.util.pipeline.i.E0(row.percentPB) ?: 0.0
                    WeightMode.Weighted -> io.ktor.util.pipeline.i.E0(row.weightKg) ?: 0.0
                    else -> 0.0
                }
            } else 0.0
        }
        // Lists with nothing set are stored empty; a failure mark (-1) still counts as a varied
        // rep.
        val variedReps = targets.any { it != 0 }
        val variedWeights = weights.any { it > 0 }
        val cleanTargets = if (variedReps) targets else emptyList()
        val cleanWeights = if (variedWeights) weights else emptyList()
        val withVariations = base.copy(
            setVarianceRepsTargets = cleanTargets,
            setVarianceWeightTargets = cleanWeights,
        )
        if (withVariations.hasPlannedTargets) {
            Analytics.track(
                AnalyticsEvent.SetPlanUsed,
                mapOf("sets" to rows.size.toString(), "load" to weightMode.raw, "to_failure" to targets.count { it == -1 }.toString()),
            )
        }
        // The first positive target becomes the headline reps and failure marks are skipped: [-1,
        // 10, 8] gives reps 10.
        val scaledReps = targets.firstOrNull { it > 0 }
        val withReps = scaledReps?.let { reps ->
            withVariations.copy(reps = reps)
        } ?: withVariations
        // The first positive per-set load replaces the percentage or weight hint, whichever mode
        // is active.
        val scaledPct = weights.firstOrNull { it > 0 }
        return when {
            scaledPct != null && weightMode == WeightMode.Percentage -> withReps.copy(weightPercentOfPB = scaledPct)
            scaledPct != null && weightMode == WeightMode.Weighted -> withReps.copy(weightHint = scaledPct)
            else -> withReps
        }
    }

    companion object
}
