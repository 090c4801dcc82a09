/*
 * Two process-wide state flows: a pending count starting at zero and an optional error message.
 */
package com.ralnodor.app.feature.gym.shifts

import kotlinx.coroutines.flow.MutableStateFlow
import app.support.AppHelpers

/** Process-wide timesheet state. */
object ShiftStateHolder {

    val pendingCount = MutableStateFlow(0)

    val errorFlow = MutableStateFlow<String?>(null)

    /**
     * ShiftFailure messages show as-is. Other exceptions, or a null message, fall back to
     * AppHelpers.userMessageFor.
     */
    fun errorMessage(error: Exception): String =
        (error as? ShiftFailure)?.message ?: AppHelpers.userMessageFor(error)
}
