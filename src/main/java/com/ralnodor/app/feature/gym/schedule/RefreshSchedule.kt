/*
 * Reloads the schedule by passing the API, gym id and each Compose state holder unchanged to
 * loadSchedule.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState

private suspend fun refreshSchedule(
    api: ScheduleApi,
    gymId: String,
    weekText: MutableState<String>,
    appointments: MutableState<AppointmentList?>,
    openings: MutableState<PtOpenings?>,
    data: MutableState<GymSchedule?>,
    problem: MutableState<String?>,
) = loadSchedule(api, gymId, weekText, appointments, openings, data, problem)
