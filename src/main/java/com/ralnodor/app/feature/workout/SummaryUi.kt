/*
 * Derives summary content from a workout and its session records and firsts: records split by
 * whether a previous best exists, items with logged work, first-time rows per exercise and total
 * weighted volume.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.getCompletedLoad
import com.ralnodor.app.data.model.getCompletedOrPlannedReps
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.isWeighted
import com.ralnodor.app.data.model.countCompletedSets
import com.ralnodor.app.data.model.usesSupportedUnit
import app.data2.WorkoutFull
import app.workout.report.HeroRef

data class SummaryUi(val full: WorkoutFull, val records: List<SessionPR>, val firsts: List<SessionFirst>, val recordsReady: Boolean, val canLog: Boolean, val loggedKeys: Set<String>, val hero: HeroRef?, val hasWhiteboard: Boolean, val now: Long = System.currentTimeMillis()) {

    val unmatchedRecords get() = records.filter { it.previousBest == null }

    val matchedRecords get() = records.filter { it.previousBest != null }

    /**
     * An item counts as logged if it is completed, or if it is not skipped and has at least one
     * completed set.
     */
    val loggedItems get() = full.flattenGroups().filter { it.item.isCompleted || (!it.item.isSkipped && it.item.countCompletedSets > 0) }

    val weightedItems get() = loggedItems.filter { it.item.isWeighted && it.item.usesSupportedUnit }

    fun unloggedRecords(): List<SessionPR> {
        // Returns nothing until records are ready and logging is allowed, then drops records whose
        // metric key is already in loggedKeys.
        if (!canLog || !recordsReady) return emptyList()
        return matchedRecords.filterNot { it.metric.key in loggedKeys }
    }

    /**
     * Makes one row for each entry in firsts, marked new, then one row for each further exercise
     * with a record lacking a previous best; each row carries that exercise's records of this
     * kind, sorted.
     */
    fun exerciseGroups(): List<FirstTimeRow> {
        val byExercise = unmatchedRecords.groupBy { it.exerciseName }.mapValues { (_, rows) ->
            rows.sortedWith(WorkoutSortComparator())
        }
        val firstTimeRows = firsts.map {
            FirstTimeRow(maxes = byExercise[it.exerciseName].orEmpty(), isNewExercise = true, name = it.exerciseName, bestSet = it.bestSet)
        }.toMutableList()
        unmatchedRecords.forEach { record ->
            if (firstTimeRows.none { it.name == record.exerciseName }) {
                firstTimeRows.add(FirstTimeRow(maxes = byExercise[record.exerciseName].orEmpty(), isNewExercise = false, name = record.exerciseName, bestSet = null))
            }
        }
        return firstTimeRows
    }

    /**
     * A set with no load or no reps adds 0, and an item with zero sets still reads index 0: sets
     * of 100 × 5 and 100 × 3 give 800.
     */
    fun totalVolume(): Double = loggedItems.filter { it.item.isWeighted && it.item.usesSupportedUnit }.sumOf { item ->
        val wi = item.item
        (0 until wi.sets.coerceAtLeast(1)).sumOf { i ->
            val load = wi.getCompletedLoad(i) ?: return@sumOf 0.0
            val reps = wi.getCompletedOrPlannedReps(i) ?: return@sumOf 0.0
            load * reps
        }
    }
}
