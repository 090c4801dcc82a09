/*
 * Forwards a back press from the summary host to the workout session coordinator.
 */
package com.ralnodor.app.feature.workout

internal fun summaryHostBackAction() {
    WorkoutSessionCoordinator.requestSummaryBack()
}
