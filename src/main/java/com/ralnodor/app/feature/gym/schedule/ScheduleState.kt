package com.ralnodor.app.feature.gym.schedule

import errors.userMessage
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Both flows live in the companion, so every screen shares one refresh counter and one error.
 */
abstract class ScheduleState {

    companion object {
        @JvmField
        val refreshCounter = MutableStateFlow(0)

        @JvmField
        val errorState = MutableStateFlow<String?>(null)

        // Uses the message of a ScheduleFailure; anything else gets the generic user message.
        @JvmStatic
        fun errorMessage(error: Exception): String {
            return (error as? ScheduleFailure)?.message ?: userMessage(error)
        }
    }
}
