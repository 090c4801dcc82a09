package com.ralnodor.app.feature.gym.measurements

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.support.AppHelpers
import java.util.concurrent.CancellationException
import outcome.Outcomes as Asn1Utils

// Runs a measurement action and shows its outcome. `said` returns the notice to show; unless
// `closes` is set, a failure while the form is open is shown on the form.
internal suspend fun runMeasurementAction(
    said: suspend () -> String,
    closes: Boolean,
    notice: MutableState<String?>,
    asking: MutableState<MeasurementMarker?>,
    formProblem: MutableState<String?>,
    problem: MutableState<String?>,
    backend: MeasurementRepository,
    gymId: String,
    userId: String,
    data: MutableState<MeasurementList?>,
    busy: MutableState<Boolean>,
    listState: LazyListState,
) {
    try {
        notice.value = said()
        Asn1Utils.report(0)
        asking.value = null
    } catch (e: Exception) {
        // Cancellation is rethrown, even when it only appears as a cause, so a cancelled scope is
        // not shown as a failure. The identity check skips an exception that is its own cause.
        if (e is CancellationException ||
            e.cause?.let { it !== e && AppHelpers.isCancellationChain(it) } == true
        ) {
            throw e
        }
        Asn1Utils.report(1)
        val text = (e as? MeasurementFailure)?.message ?: AppHelpers.userMessageFor(e)
        val msg = text.ifBlank { "That didn\u2019t work. Try again." }
        // With the form open, the error stays on the form. Otherwise it goes to the panel and
        // closes the prompt.
        if (asking.value is FormAction && !closes) {
            formProblem.value = msg
        } else {
            problem.value = msg
            asking.value = null
        }
    } finally {
        // Always reload, then return to the top unless something is still open.
        runCatching { loadMeasurement(backend, gymId, userId, data, problem, reset = true) }
        // This counts the action as finished even if the reload above failed.
        BusyTracker.finished.value += 1
        busy.value = false
        if (asking.value == null) runCatching { listState.scrollToItem(0) }
    }
}
