package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState

/** Loads the gym's class schedule and stores it; a failed fetch leaves the current one in place. */
private suspend fun loadGymSchedule(gymId: String, schedule: MutableState<GymSchedule?>) {
    // A null result is treated like a failure and also keeps the current schedule.
    runCatching { ScheduleServer.schedule(gymId, null, 1) }
        .getOrNull()?.let {
            schedule.value = it
        }
}
