package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.util.concurrent.CancellationException

/**
 * Loads the week starting at [weekText] (blank or unreadable lets the server choose) into [data].
 * Staff also get 14 days of [appointments]; members get the coaches' [openings] when PT is on. A
 * failed side request keeps the previous list. [problem] is cleared only when the whole load
 * succeeds, and set on failure while the shown week stays.
 */
suspend fun loadSchedule(
    backend: ScheduleApi,
    gymId: String,
    weekText: MutableState<String>,
    appointments: MutableState<AppointmentList?>,
    openings: MutableState<PtOpenings?>,
    data: MutableState<GymSchedule?>,
    problem: MutableState<String?>,
) {
    try {
        val start = runCatching { LocalDate.parse(weekText.value) }.getOrNull()
        val loaded = backend.schedule(gymId, start, 7)
        if (loaded.isStaff) {
            appointments.value = runCatching { backend.appointments(gymId, 14) }.getOrNull() ?: appointments.value
        } else if (loaded.ptOn) {
            openings.value = runCatching { backend.openings(gymId, loaded.firstDay, 7) }.getOrNull() ?: openings.value
        }
        data.value = loaded
        problem.value = null
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        problem.value = ScheduleState.errorMessage(e)
    }
}
