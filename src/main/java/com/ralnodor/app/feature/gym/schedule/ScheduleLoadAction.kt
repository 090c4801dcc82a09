/*
 * Gives callers one suspend entry point that forwards all seven arguments unchanged and in the
 * same order to loadSchedule.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState

/**
 * Loads the schedule through [loadSchedule].
 */
suspend fun scheduleLoadAction(
    backend: ScheduleApi,
    gymId: String,
    weekText: MutableState<String>,
    appointments: MutableState<AppointmentList?>,
    openings: MutableState<PtOpenings?>,
    data: MutableState<GymSchedule?>,
    problem: MutableState<String?>,
) {
    // Nothing here catches exceptions, so any failure from loadSchedule reaches the caller.
    loadSchedule(backend, gymId, weekText, appointments, openings, data, problem)
}
