package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState

/**
 * Loads the schedule through [loadSchedule].
 */
suspend fun scheduleLoadAction(
    backend: ScheduleApi,
    gymId: String,
    weekText: MutableState<String>,
    appointments: MutableState<List<GymSession>>,
    openings: MutableState<List<OpenSlot>>,
    data: MutableState<ScheduleData?>,
    problem: MutableState<String?>,
) {
    // Every state is passed straight through for loadSchedule to fill, including problem.
    loadSchedule(backend, gymId, weekText, appointments, openings, data, problem)
}
