package com.ralnodor.app.feature.gym.shifts

import analytics.Analytics
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import errors.ErrorKinds
import java.util.concurrent.CancellationException

/**
 * Runs a shift action, then always reloads, bumps refreshTick, clears busy and scrolls to the top,
 * whether the action succeeded, failed or was cancelled.
 */
internal suspend fun runShiftAction(
    notice: MutableState<String?>,
    problem: MutableState<String?>,
    said: suspend () -> String,
    backend: ShiftApi,
    gymId: String,
    fromText: MutableState<String>,
    toText: MutableState<String>,
    data: MutableState<GymShifts?>,
    busy: MutableState<ShiftsRowItem?>,
    listState: LazyListState,
) {
    try {
        try {
            notice.value = said()
            Analytics.report(0)
        } catch (e: Exception) {
            // Let cancellation through, also when it is the cause.
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause !== e && ErrorKinds.isCancellation(cause)) throw e
            Analytics.report(1)
            val message = ShiftStateHolder.errorMessage(e)
            // A blank message falls back to the generic text.
            problem.value = if (message.isBlank()) "That didn\u2019t work. Try again." else message
        }
    } finally {
        runCatching {
            loadShifts(
                backend = backend,
                gymId = gymId,
                fromText = fromText,
                toText = toText,
                data = data,
                problem = problem,
                clearProblem = true
            )
        }
        // Signal that the shifts changed.
        ShiftStateHolder.pendingCount.value += 1
        busy.value = null
        // A failed scroll is ignored, so it cannot replace an exception already propagating from
        // the action.
        runCatching { listState.scrollToItem(0) }
    }
}
