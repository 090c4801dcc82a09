package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.support.AppHelpers
import feedback.OutcomeFeedback

/**
 * Runs a roster action and shows its message in [notice]. On a thrown [Exception] it sets
 * [problem], unless the exception or its cause is a cancellation, which is rethrown.
 * In all cases it then reloads the roster, bumps the refresh counter, clears [busy] and
 * scrolls [listState] to the top. Failures of the reload and of the scroll are ignored.
 */
suspend fun CoroutineScope.classRosterAct(
    said: suspend () -> String,
    notice: MutableState<String?>,
    problem: MutableState<String?>,
    backend: ScheduleApi,
    gymId: String,
    sessionId: String,
    data: MutableState<ClassRoster?>,
    busy: MutableState<Boolean>,
    listState: LazyListState,
) {
    try {
        try {
            notice.value = said()
            OutcomeFeedback.report(0)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val cause = e.cause
            // Wrapped cancellations are rethrown unchanged so they propagate instead of showing as
            // an error; the cause !== e check skips self-referencing causes.
            if (cause != null && cause !== e && AppHelpers.isCancellationChain(cause)) throw e
            OutcomeFeedback.report(1)
            problem.value = ScheduleState.errorMessage(e).ifBlank { "That didn’t work. Try again." }
        }
    } finally {
        // runCatching catches any throwable, so a failed reload never skips the counter bump,
        // clearing busy or the scroll.
        runCatching { loadRoster(backend, gymId, sessionId, data, problem) }
        // Bumped on success and failure alike.
        ScheduleState.refreshCounter.value++
        busy.value = false
        // Show the list from the top after the reload.
        runCatching { listState.scrollToItem(0) }
    }
}
