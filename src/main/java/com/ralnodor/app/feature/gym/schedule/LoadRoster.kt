package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

/**
 * Loads the roster of [sessionId] into [data]. A failure sets [problem] and keeps the roster that
 * is already shown; cancellation propagates.
 */
suspend fun loadRoster(
    backend: ScheduleApi,
    gymId: String,
    sessionId: String,
    data: MutableState<ClassRoster?>,
    problem: MutableState<in String?>,
) {
    try {
        data.value = backend.roster(gymId, sessionId)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        problem.value = ScheduleState.errorMessage(e)
    }
}
