package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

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
