/*
 * Dismisses the summary by clearing the coordinator's pending workout request, then switching to
 * the Workout tab.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator

internal fun summaryHostDismissAction() {
    WorkoutSessionCoordinator.workoutRequestState.value = null
    TabNavigator.launch(AppTab.Workout)
}
