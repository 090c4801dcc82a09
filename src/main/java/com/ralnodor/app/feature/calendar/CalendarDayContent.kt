/*
 * Two function objects feed Compose. The first fills a calendar day's semantics receiver with the
 * localized date, a summary of what is scheduled and the today flag. The second fills a lazy list
 * with a toggle row, an empty-state item when there are no workouts, and one item per workout
 * keyed by its id.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import com.ralnodor.app.feature.gym.screens.CalendarToggleLambda
import com.ralnodor.app.feature.gym.screens.GymScreenContent
import app.gym.model.GymInboxWorkout
import app.theme.AppColors as GymListModel
import androidx.compose.runtime.currentComposer
import java.time.LocalDate

class CalendarDayContent(
    private val date: LocalDate,
    private val workouts: List<String>,
    private val externalActivities: List<String>,
    private val marks: MonthMarks,
    private val today: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        s_2.g(receiver, localizedFormatter("EEEEdMMMM", "EEEE, MMMM d").format(date))
        // Workouts come before external activities, so that order is kept in the spoken summary.
        val scheduled = workouts + externalActivities
        // An empty schedule gives "No workout" even if the date is marked complete; workouts
        // ["Legs"] and activities ["Run"] on a completed date give "Complete: Legs, Run".
        val summary = when {
            scheduled.isEmpty() -> "No workout"
            marks.completed.contains(date) -> "Complete: ${scheduled.joinToString(", ")}"
            else -> scheduled.joinToString(", ")
        }
        s_2.l(receiver, summary)
        s_2.k(receiver, today)
    }
}

class GymWorkoutListContent(
    private val workouts: ArrayList<GymInboxWorkout>,
    private val onToggle: (Boolean) -> Unit,
    private val onOpenWorkout: (GymInboxWorkout) -> Unit,
    private val model: GymListModel,
    private val toggled: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The toggle row is always the first item, whether or not the list is empty.
        scope.item { CalendarToggleLambda(0, onToggle, toggled)(this, currentComposer, 0) }
        if (workouts.isEmpty()) {
            scope.item { GymEmptyStateContent(model) }
        }
        for (workout in workouts) {
            // Keys must be unique within the list, because Compose rejects duplicate keys.
            scope.item(key = workout.workout.id) { GymScreenContent(workout, model, onOpenWorkout) }
        }
    }
}
