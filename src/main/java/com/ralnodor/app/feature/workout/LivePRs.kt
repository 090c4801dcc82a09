/*
 * Tracks personal records during a live workout. loadFreshRecords computes records for one
 * exercise against completed items from previous workouts and the other items in this one, and
 * logNewPrs saves the ones not already in history. The object-level bestByKey map lasts as long as
 * the process and stops the same weight from being reported twice for a workout and lift. prFlow
 * holds the current moment, and observers read it through readOnlyPrFlow. Both history-dependent
 * functions stop early when AppHooks.prsPresenter is null or its data is not loaded.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.data.model.WorkoutSection
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.getSection
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.data2.AppHooks
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull

object LivePRs {
    @JvmField
    val prFlow = MutableStateFlow<WorkoutMoment?>(null)

    @JvmField
    val readOnlyPrFlow: StateFlow<WorkoutMoment?> = prFlow.asStateFlow()

    @JvmField
    val bestByKey: LinkedHashMap<String, Double> = LinkedHashMap()

    @JvmField
    val loggedKeys: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Returns true only when a presenter with loaded data exists and WorkoutPrUtils finds a stored
     * result for this record's metric on that day. Without a presenter or loaded data it returns
     * false.
     */
    @JvmStatic
    fun isAlreadyLogged(record: SessionPR, day: LocalDate): Boolean {
        val prs = AppHooks.prsPresenter ?: return false
        if (!prs.isDataLoaded) return false
        val self = WorkoutPrUtils
        return self.findMatchingResult(
            record = record,
            results = prs.loadHistory(record.metric.key),
            day = day,
        ) != null
    }

    @JvmStatic
    fun logNewPrs(records: List<SessionPR>, day: LocalDate, note: String?, via: String) {
        val prs = AppHooks.prsPresenter ?: return
        if (!prs.isDataLoaded) return
        // Each record is checked against history on its own, so a record already saved for that
        // day is neither tracked nor saved again.
        records.forEach { r ->
            if (!isAlreadyLogged(r, day)) {
                Analytics.track(
                    AnalyticsEvent.PrLogged,
                    props = mapOf(
                        "rep_max" to r.reps.toString(),
                        "via" to via,
                    ),
                )
                // Every weight is normalized by the record's unit before it is logged.
                prs.recordPerformance(
                    metric = r.metric,
                    value = WorkoutPrUtils.toKg(r.unit, r.weight),
                    day = day,
                    comment = note,
                    repDurationA = r.left?.let { l -> WorkoutPrUtils.toKg(r.unit, l) },
                    repDurationB = r.right?.let { w -> WorkoutPrUtils.toKg(r.unit, w) },
                )
            }
        }
    }

    /**
     * Returns an empty list for any item outside the Main section, a skipped item, or one that is
     * not PR-eligible. This function suspends, so it must be called from a coroutine.
     */
    suspend fun loadFreshRecords(
        workout: WorkoutFull,
        exercise: WorkoutItemFull,
        allWorkouts: List<WorkoutFull>,
    ): List<SessionPR> {
        val entity = exercise.item
        val kind = entity.getSection()
        if (kind != WorkoutSection.Main || entity.isSkipped || !WorkoutPrUtils.isPrEligible(entity)) return emptyList()
        val isActive = workout.shouldRefreshPrs()
        // The 1.5 second wait happens only when shouldRefreshPrs is true.
        if (isActive) kotlinx.coroutines.delay(1500L)

        val activeDate = workout.earliestDate()

        // Other items of this workout are excluded from comparison by matching id, so the exercise
        // is never compared with itself.
        val peers = workout.flattenGroups().filter { it.item.id != entity.id }

        val completed = WorkoutPrUtils.previousWorkouts(workout, allWorkouts)
            .flatMap { it.flattenGroups() }
            .filter { it.item.isCompleted }

        // This may be null. It is passed to PrLookupFunction together with the active flag and 12,
        // with no null check here.
        val prs = AppHooks.prsPresenter

        val self = WorkoutPrUtils
        val computed = self.computeRecords(
            items = listOf(exercise),
            earlierItems = completed + peers,
            tabResults = PrLookupFunction(isActive, prs, 12),
            day = activeDate,
        )

        return computed.filter { r ->
            // Only records with a previous best are reported.
            r.previousBest != null
        }.filter { r ->
            val rowDate = "${workout.workout.id}|${r.metric.key}"
            val byKey = bestByKey
            val baseline = byKey[rowDate]
            // Report a record only if it beats the last one reported for this workout and lift.
            if (baseline != null && r.weight <= baseline + 0.01) false
            else {
                byKey[rowDate] = r.weight
                true
            }
        }
    }
}
