/*
 * Reloads a session's roster by passing the backend, ids and both state holders unchanged to
 * loadRoster.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState

/** Reload the roster. */
suspend fun reloadRoster(
    backend: ScheduleApi,
    gymId: String,
    sessionId: String,
    data: MutableState<ClassRoster?>,
    problem: MutableState<String?>,
) {
    // Nothing runs before or after this call.
    loadRoster(backend, gymId, sessionId, data, problem)
}
