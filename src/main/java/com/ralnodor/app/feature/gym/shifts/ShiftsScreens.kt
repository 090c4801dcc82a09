package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import errors.ErrorChecks
import feedback.OutcomeFeedback
import java.util.concurrent.CancellationException

private suspend fun save(
    call: suspend () -> Unit,
    said: String,
    asking: MutableState<String?>,
    notice: MutableState<String?>,
    problem: MutableState<String?>,
    backend: ShiftApi,
    gymId: String,
    fromText: MutableState<String>,
    toText: MutableState<String>,
    data: MutableState<GymShifts?>,
    listState: LazyListState,
    formProblem: MutableState<String?>,
    busy: MutableState<Boolean>
) {
    try {
        try {
            call()
            OutcomeFeedback.report(0)
            asking.value = null
            notice.value = said
            problem.value = ""
            // The save already succeeded, so a failed reload or scroll is swallowed rather than
            // reported as a form error.
            runCatching { loadShifts(backend, gymId, fromText, toText, data, problem, true) }
            ShiftStateHolder.pendingCount.value += 1
            runCatching { listState.scrollToItem(0) }
        } catch (error: Exception) {
            // Cancellation, direct or wrapped, propagates instead of showing as a form error.
            if (error is CancellationException) throw error
            val cause = error.cause
            if (cause != null && cause !== error && ErrorChecks.isCancellation(cause)) throw error
            OutcomeFeedback.report(1)
            // A blank error message falls back to a generic prompt.
            formProblem.value = ShiftStateHolder.errorMessage(error).ifBlank { "That didn’t work. Try again." }
        }
    } finally {
        // Runs on success, on a form error and on rethrown cancellation, so busy is always
        // cleared.
        clearBusy(busy)
    }
}

/** Ends the running save: the form can be used again. */
private fun clearBusy(busy: MutableState<Boolean>) {
    busy.value = false
}
