package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.data2.WorkoutFull
import com.ralnodor.app.feature.calendar.CalendarCallbacks
import com.ralnodor.app.feature.calendar.WorkoutActions
import com.ralnodor.app.nav.TabNavigator

/**
 * The finished-session summary the host shows: the first commit's summary screen
 * ([WorkoutContentRenderer] kind 4: Edit Workout opens the workout again, Back goes to the session
 * events), and leaving it through those events clears the request and shows the Workout tab.
 */
@Composable
fun SessionSummary(request: SummaryRequest) {
    WorkoutContentRenderer(request, 4)(currentComposer, 0)
    WorkoutSessionEventHandler(::summaryHostDismissAction)
}

/**
 * The calendar's callbacks as the finished session's summary hands them to its sections
 * ([SectionLambda], [TopBarLambda]). The summary opens the workout only ([PrSummary]'s View workout,
 * a block's Log score): the summary closes and the workout opens on the Workout tab, as the
 * calendar's card opens it; Share opens the share screen as the calendar's does. The calendar's own
 * month, filter and client members have nothing to act on here.
 */
internal fun summaryCallbacks(): CalendarCallbacks {
    val open: (WorkoutFull) -> Unit = { full ->
        WorkoutSessionCoordinator.dismissSummary()
        TabNavigator.openWorkoutEditor(full.workout.id)
    }
    val none: (WorkoutFull) -> Unit = {}
    return CalendarCallbacks(
        onNewWorkout = {},
        onSelectSource = {},
        onSelectClient = {},
        onToggleEditingClients = {},
        onRemoveClient = {},
        onMonthChange = {},
        onSelectDate = {},
        onToday = {},
        onAllWorkouts = {},
        workout = WorkoutActions(open, none, none, none, { full -> WorkoutSession.share(full.workout.id) }, null, none),
        onViewSession = {},
        onUndo = {},
        onRefresh = {},
    )
}
