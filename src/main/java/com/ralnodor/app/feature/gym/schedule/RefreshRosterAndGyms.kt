package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount

/** Reload the roster, then refresh the gyms for this gym id. */
suspend fun refreshRosterAndGyms(
    gymId: String,
    backend: ScheduleApi,
    sessionId: String,
    data: MutableState<ClassRoster?>,
    problem: MutableState<String?>,
) {
    // The roster loads fully before the gym refresh starts; both run sequentially in this
    // coroutine.
    loadRoster(backend, gymId, sessionId, data, problem)
    GymAccount.refreshGymsIfStale(gymId)
}
