package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.f
import androidx.compose.runtime.MutableState
import feedback.ActionFeedback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.support.AppHelpers

/** Runs an action, shows what it returned as a notice, and reloads the schedule. */
private suspend fun CoroutineScope.schedActRefinedAs(
    said: suspend () -> String,
    notice: MutableState<String?>,
    problem: MutableState<String?>,
    backend: ScheduleApi,
    gymId: String,
    weekText: MutableState<String>,
    appointments: MutableState<AppointmentList?>,
    openings: MutableState<PtOpenings?>,
    data: MutableState<GymSchedule?>,
    busy: MutableState<Boolean>,
    listState: LazyListState,
) {
    try {
        notice.value = said()
        ActionFeedback.report(0)
    } catch (e: Exception) {
        // Cancellation is rethrown rather than reported, so a cancelled action never sets a
        // problem message.
        if (e is CancellationException) throw e
        // Cancellation wrapped as the cause must propagate too.
        if (e.cause?.let { it !== e && AppHelpers.isCancellationChain(it) } == true) throw e
        ActionFeedback.report(1)
        val what = ScheduleState.errorMessage(e)
        // A blank error message falls back to a generic prompt, so the problem text is never
        // empty.
        problem.value = what.ifBlank { "That didn\u2019t work. Try again." }
    } finally {
        // However the action ends, reload and scroll back to the top; failures of either are ignored.
        runCatching { loadSchedule(backend, gymId, weekText, appointments, openings, data, problem) }
        ScheduleState.refreshCounter.value += 1
        // Cleared in finally, so busy resets even when cancellation is rethrown above.
        busy.value = false
        runCatching { listState.f(0) }
    }
}

/**
 * Starts a schedule screen action at gym [gymId]: the open sheet ([sheet]) closes and the screen is
 * busy while [said] runs in [scope] through [schedActRefinedAs], which shows its words in [notice]
 * or the failure in [problem], reloads the week ([weekText]) into [appointments], [openings] and
 * [data] and scrolls [listState] to the top.
 */
@Suppress("UNCHECKED_CAST")
internal fun launchScheduleAction(
    scope: CoroutineScope,
    notice: MutableState<*>,
    problem: MutableState<*>,
    busy: MutableState<*>,
    sheet: MutableState<*>,
    backend: ScheduleApi,
    gymId: String,
    weekText: MutableState<*>,
    appointments: MutableState<*>,
    openings: MutableState<*>,
    data: MutableState<*>,
    listState: LazyListState,
    said: suspend () -> String,
) {
    (sheet as MutableState<Any?>).value = null
    (busy as MutableState<Boolean>).value = true
    scope.launch {
        schedActRefinedAs(
            said,
            notice as MutableState<String?>,
            problem as MutableState<String?>,
            backend, gymId,
            weekText as MutableState<String>,
            appointments as MutableState<AppointmentList?>,
            openings as MutableState<PtOpenings?>,
            data as MutableState<GymSchedule?>,
            busy,
            listState,
        )
    }
}
