/*
 * Finds personal records for weighted exercises at rep targets of 1, 3 and 5. For each exercise
 * and target it takes the heaviest completed set today and compares it with earlier sessions and
 * saved results, all converted to today's unit. completedSets feeds bestSetForReps, which
 * computeRecords calls for both today's and earlier items, and toKg and fromKg convert loads
 * through kilograms. previousWorkouts picks the earlier sessions, and findMatchingResult links a
 * computed record back to a saved result by day and value.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.getCompletedLoad
import com.ralnodor.app.data.model.getCompletedOrPlannedReps
import com.ralnodor.app.data.model.getEachSideLoads
import com.ralnodor.app.data.model.getExerciseName
import com.ralnodor.app.data.model.isWeighted
import com.ralnodor.app.data.model.usesSupportedUnit
import app.data2.AppHooks
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import app.workout.report.LiftMetric
import app.workout.report.PRTabResult
import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.max

/** Pure PR/load computations over workout items. No I/O. */
object WorkoutPrUtils {

    // ── Models ────────────────────────────────────────────────

    /** A completed working set: load, reps, 0-based slot index. */
    data class Logged(val weight: Double, val reps: Int?, val index: Int)

    /** Best set of the day for one rep target, plus its per-side split. */
    data class BestSet(val weight: Double, val leftWeight: Double?, val rightWeight: Double?)

    // ── PRs ───────────────────────────────────────────────────

    /** Rep targets we track PRs for. */
    val repTargets = listOf(1, 3, 5)

    fun isPrEligible(item: WorkoutItemEntity): Boolean =
        item.isWeighted && item.usesSupportedUnit

    /** Completed sets (positive load) for [item], in slot order. */
    internal fun completedSets(item: WorkoutItemEntity): List<Logged> {
        // Scans at least one slot, up to the larger of planned sets and logged loads, so 3 planned
        // sets with 5 logged loads checks 5 slots.
        val numSets = max(item.sets, max(item.completedWeights.size, 1))
        val out = mutableListOf<Logged>()
        for (i in 0 until numSets) {
            val w = item.getCompletedLoad(i) ?: continue
            // The negated comparison also drops NaN loads, not just zero and negative ones.
            if (!(w > 0.0)) continue
            out += Logged(w, item.getCompletedOrPlannedReps(i), i)
        }
        return out
    }

    /** Heaviest set with exactly [reps] completed reps, or null. */
    fun bestSetForReps(item: WorkoutItemEntity, reps: Int): BestSet? {
        if (!item.isWeighted || !item.usesSupportedUnit) return null
        val best = completedSets(item)
            .filter { it.reps == reps }
            .maxByOrNull { it.weight } ?: return null
        // Per-side loads are read from the same slot as the winning set.
        val sides = item.getEachSideLoads(best.index)
        return BestSet(best.weight, sides?.first, sides?.second)
    }

    /** Grouping key: stable exercise identity when we have it, else name. */
    fun exerciseKey(full: WorkoutItemFull): String? = full.exercise?.id ?: full.item.exerciseNameSnapshot

    /**
     * Computes today's PRs for [items], comparing each best-at-rep-target against the best ever
     * from [earlierItems] and any saved [tabResults] not dated after [day].
     */
    fun computeRecords(
        items: List<WorkoutItemFull>,
        earlierItems: List<WorkoutItemFull>,
        tabResults: (LiftMetric) -> List<PRTabResult>,
        day: LocalDate,
    ): List<SessionPR> {
        val out = mutableListOf<SessionPR>()
        val done = mutableSetOf<String>()
        for (full in items) {
            val item = full.item
            if (!isPrEligible(item)) continue
            val key = exerciseKey(full) ?: continue
            // Each exercise key is handled once. The first eligible item for a key fixes today's
            // unit, and same-exercise items with a different unit string are left out of today's
            // best.
            if (!done.add(key)) continue
            val sameUnitToday = items.filter {
                exerciseKey(it) == key && it.item.weightUnit == item.weightUnit
            }
            val comparisons = earlierItems.filter { exerciseKey(it) == key }

            for (reps in repTargets) {
                val candidates = sameUnitToday.mapNotNull { bestSetForReps(it.item, reps) }
                val today = candidates.maxByOrNull { it.weight } ?: continue
                val todayUnit = item.weightUnit
                val name = full.getExerciseName()
                // With no presenter match a local metric is built: Squat at 5 reps gives key
                // workout.squat.5rm and name Squat 5RM, with sides turned off.
                val metric = AppHooks.prsPresenter?.findMetric(reps, name)
                    ?: LiftMetric(
                        key = "workout.${name.lowercase()}.${reps}rm",
                        name = "$name ${reps}RM",
                        isCatalog = false,
                        offersSides = false,
                    )
                val todayDisplay = today.weight
                val exerciseEarlier = comparisons.mapNotNull { f ->
                    val set = bestSetForReps(f.item, reps) ?: return@mapNotNull null
                    // Earlier loads in another unit are converted through kilograms, so 100 lb
                    // compared with a kg session becomes about 45.36.
                    val normalized = if (parseLoadUnit(f.item.weightUnit) != parseLoadUnit(todayUnit)) {
                        fromKg(todayUnit, toKg(f.item.weightUnit, set.weight))
                    } else set.weight
                    normalized
                }
                // Saved values are read as kilograms. A result on the same day within 0.05 of
                // today's load is dropped as today's own record, and results dated later are
                // ignored.
                val savedPriors = tabResults(metric)
                    .filter { !(it.day == day && abs(fromKg(todayUnit, it.value) - todayDisplay) < 0.05) }
                    .filter { !it.day.isAfter(day) }
                    .map { fromKg(todayUnit, it.value) }
                val previous = (exerciseEarlier + savedPriors).maxOrNull()
                // A lift with no earlier value is always a record; otherwise it must beat the best
                // by more than 0.01, so 100.005 against 100 does not count.
                if (previous == null || todayDisplay > previous + 0.01) {
                    out += SessionPR(
                        exerciseName = full.getExerciseName(),
                        reps = reps,
                        weight = todayDisplay,
                        unit = todayUnit,
                        previousBest = previous,
                        metric = metric,
                        left = if (metric.offersSides) today.leftWeight else null,
                        right = if (metric.offersSides) today.rightWeight else null,
                    )
                }
            }
        }
        return out
    }

    /** Sessions in [history] with the same client tag as [than] that came before it (by date, then creation time). */
    fun previousWorkouts(
        than: WorkoutFull,
        history: List<WorkoutFull>,
    ): List<WorkoutFull> = history.filter { w ->
        val s = w.workout
        val cur = than.workout
        // An earlier date comes first, and on the same date the earlier creation time; the session
        // itself is excluded by id.
        s.id != cur.id && s.clientTag == cur.clientTag &&
            (if (s.date != cur.date) s.date < cur.date else s.createdAt < cur.createdAt)
    }

    /**
     * Any unit not parsed as Kg is treated as pounds, using the exact pound-to-kilogram factor.
     */
    fun toKg(unit: String, v: Double): Double =
        if (parseLoadUnit(unit) == LoadUnit.Kg) v else v * 0.45359237

    fun fromKg(unit: String, v: Double): Double =
        if (parseLoadUnit(unit) == LoadUnit.Kg) v else v / 0.45359237

    /** The saved result backing [record], if one exists for this session/value. */
    fun findMatchingResult(
        record: SessionPR,
        results: List<PRTabResult>,
        day: LocalDate,
    ): PRTabResult? = results.findLast {
        // findLast returns the last match in list order when several results share the day and
        // value.
        it.day == day && abs(fromKg(record.unit, it.value) - record.weight) < 0.05
    }
}
