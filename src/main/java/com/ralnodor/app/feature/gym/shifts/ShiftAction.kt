package com.ralnodor.app.feature.gym.shifts

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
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

/**
 * Starts a shifts screen action of gym [gymId] in [scope]: the confirm [sheet] closes and [said]
 * runs through [runShiftAction] against [ShiftsRepository], which shows its words in [notice] or
 * the failure in [problem], reloads the range [fromText] to [toText] into [data], clears [busy]
 * and scrolls [listState] to the top.
 */
@Suppress("UNCHECKED_CAST")
internal fun launchShiftsAction(
    scope: CoroutineScope,
    notice: MutableState<*>,
    problem: MutableState<*>,
    fromText: MutableState<*>,
    toText: MutableState<*>,
    gymId: String,
    data: MutableState<*>,
    busy: MutableState<*>,
    sheet: MutableState<*>,
    listState: LazyListState,
    said: suspend () -> String,
) {
    (sheet as MutableState<Any?>).value = null
    scope.launch {
        runShiftAction(
            notice as MutableState<String?>, problem as MutableState<String?>, said, ShiftsRepository, gymId,
            fromText as MutableState<String>, toText as MutableState<String>, data as MutableState<GymShifts?>,
            busy as MutableState<ShiftsRowItem?>, listState,
        )
    }
}
