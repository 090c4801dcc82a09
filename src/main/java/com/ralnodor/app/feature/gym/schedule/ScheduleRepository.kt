package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The schedule screen's loads against the backend ([ScheduleServer]). */
internal object ScheduleRepository {
    /**
     * Reloads the week of [weekText] at gym [gymId] with [loadSchedule] into the screen's states;
     * [problem] gets the failure's words, or empty text when the load went through.
     */
    suspend fun reload(
        gymId: String,
        weekText: MutableState<String>,
        appointments: MutableState<AppointmentList?>,
        openings: MutableState<PtOpenings?>,
        data: MutableState<GymSchedule?>,
        problem: MutableState<String>,
    ) {
        val failure = mutableStateOf<String?>(null)
        loadSchedule(ScheduleServer, gymId, weekText, appointments, openings, data, failure)
        problem.value = failure.value.orEmpty()
    }
}
