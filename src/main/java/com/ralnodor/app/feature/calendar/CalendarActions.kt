/*
 * Builds and writes calendar workout changes: duplicating a workout onto a day, repeating it on
 * chosen weekdays, and deleting, series-deleting or restoring workouts. copyForDate produces the
 * fresh-ID copy that duplicate saves directly. Each repository write runs through write, so once
 * started it is not cancelled with the caller. Each write is wrapped in runCatching. A failure
 * sends a message through AppContainer.reportSaveError, and the caller gets null, 0 or an empty
 * list instead.
 */
package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.getDate
import com.ralnodor.app.data.repo.WorkoutRepository
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import util.randomUuid

/**
 * Write actions for the calendar's delete / duplicate / repeat / restore flows. Failures are
 * reported through [AppContainer] and turned into a neutral result instead of being thrown.
 */
internal object CalendarActions {

    /**
     * Read from AppContainer on every access rather than stored, so the object itself keeps no
     * repository state.
     */
    internal val repository: WorkoutRepository get() = AppContainer.workouts

    suspend fun duplicate(source: WorkoutFull, date: LocalDate): String? {
        val copy = copyForDate(source, date, null)
        // On success the result is the new workout's ID; on failure getOrNull below turns it into
        // null.
        val saved = runCatching { write { repository.save(copy) }; copy.workout.id }
        if (saved.isFailure) {
            AppContainer.reportSaveError("Couldn’t save this workout.")
        }
        return saved.getOrNull()
    }

    /**
     * Copies [source] onto [date] with fresh IDs for the workout, its blocks, superset groups and
     * items, remapping the items' and groups' references; the items' logged progress is reset.
     */
    fun copyForDate(source: WorkoutFull, date: LocalDate, repeatSeriesId: String?): WorkoutFull {
        // One timestamp is used for both createdAt and updatedAt, so the copy starts out
        // unmodified.
        val now = System.currentTimeMillis()
        val workout = source.workout
        // Maps each old block ID to a new one; getValue below cannot miss because the keys are
        // exactly blockIDStrings.
        val blockIds = workout.blockIDStrings.associateWith { randomUuid() }
        val copy = WorkoutEntity(
            id = randomUuid(),
            date = date.toEpochDay(),
            title = workout.title,
            blockIDStrings = workout.blockIDStrings.map { blockIds.getValue(it) },
            blockNames = workout.blockNames,
            blockScoreKinds = workout.blockScoreKinds,
            isSaved = true,
            createdAt = now,
            updatedAt = now,
            clientTag = workout.clientTag,
            notes = workout.notes,
            repeatSeriesID = repeatSeriesId,
        )
        // Must be filled before items are mapped, since each item's groupID is looked up here; an
        // item whose group is not in the source's groups ends up with a null groupID.
        val groupIds = LinkedHashMap<String, String>()
        val groups = source.supersetGroups.map { group ->
            val newId = randomUuid()
            groupIds[group.id] = newId
            // A block reference not among the workout's block IDs is kept unchanged rather than
            // dropped.
            SupersetGroupEntity(newId, copy.id, group.order, group.blockID?.let { blockIds[it] ?: it })
        }
        val items = source.items.map { full ->
            val item = full.item
            full.copy(
                item = item.copy(
                    id = randomUuid(),
                    workoutId = copy.id,
                    groupID = item.groupID?.let { groupIds[it] },
                    blockID = item.blockID?.let { blockIds[it] ?: it },
                    isCompleted = false,
                    isSkipped = false,
                    completedReps = emptyList(),
                    completedWeights = emptyList(),
                    completedLeftWeights = emptyList(),
                    completedRightWeights = emptyList(),
                )
            )
        }
        return WorkoutFull(copy, items, groups)
    }

    /** Whether another workout of the same repeat series is scheduled after this one. */
    suspend fun hasLaterSeriesMembers(workout: WorkoutEntity): Boolean {
        // A workout outside any series has no later members; otherwise only strictly later dates
        // count.
        val seriesId = workout.repeatSeriesID ?: return false
        return AppContainer.workouts.getSavedWorkouts()
            .any { it.workout.repeatSeriesID == seriesId && it.workout.date > workout.date }
    }

    suspend fun repeat(source: WorkoutFull, days: Set<DayOfWeek>, through: LocalDate): Int {
        val startDate = source.workout.getDate()
        // Dates start the day after the source's own date, so it is never copied onto itself.
        // Example: a Monday source, days {MONDAY, WEDNESDAY}, through eight days later gives that
        // Wednesday and the next Monday.
        val dates = if (days.isNotEmpty() && !through.isBefore(startDate)) {
            generateSequence(startDate.plusDays(1)) { date -> date.plusDays(1) }
                .takeWhile { !it.isAfter(through) }
                .filter { it.dayOfWeek in days }
                .toList()
        } else {
            emptyList()
        }
        // Nothing is written when no date matches.
        if (dates.isEmpty()) return 0
        // Reusing the source's series ID lets new copies join an existing series.
        val scheduleId = source.workout.repeatSeriesID ?: randomUuid()
        // All copies go through one repository transaction; the result is the number of dates
        // requested.
        val saved = runCatching { write { repository.transaction { repeatInTransaction(source, scheduleId, dates) } }; dates.size }
        if (saved.isFailure) {
            AppContainer.reportSaveError("Couldn’t save this workout.")
        }
        return saved.getOrDefault(0)
    }

    /** Re-insert previously deleted workouts. */
    suspend fun restore(workouts: List<WorkoutFull>) {
        val restored = runCatching { write { repository.restoreDeleted(workouts) } }
        if (restored.isFailure) {
            AppContainer.reportSaveError("Couldn’t restore this workout.")
        }
    }

    suspend fun delete(target: WorkoutFull): List<WorkoutFull>? {
        val deleted = runCatching { write { repository.delete(target) } }
        if (deleted.isFailure) {
            AppContainer.reportSaveError("Couldn’t delete this workout.")
        }
        // Failure yields an empty list, so this code itself never returns null.
        return deleted.getOrDefault(emptyList())
    }

    /** Delete the workout's saved repeat series. */
    suspend fun deleteSeries(target: WorkoutFull): List<WorkoutFull>? {
        // May be null; it is passed to the repository as is.
        val seriesId = target.workout.repeatSeriesID
        val deleted = runCatching { write { repository.deleteSeries(target, seriesId) } }
        if (deleted.isFailure) {
            AppContainer.reportSaveError("Couldn’t delete this workout.")
        }
        return deleted.getOrDefault(emptyList())
    }

    // Runs the write under NonCancellable so a started write completes even if the caller is cancelled.
    private suspend fun <T> write(block: suspend () -> T): T =
        withContext(NonCancellable) { block() }
}
