package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState
import outcome.Outcomes
import app.support.AppHelpers
import kotlinx.coroutines.CancellationException

/**
 * Runs one tap and then reloads the card.
 * @param said runs the tap and returns its words.
 * @param notices holds the words to show.
 * @param problem holds the message to show if the tap fails.
 * @param backend the shift client. @param gymId the gym. @param mine the shift.
 * @param busy set while the tap runs.
 */
internal suspend fun runCardAction(
    said: suspend () -> List<String>,
    notices: MutableState<List<String>>,
    problem: MutableState<String>,
    backend: ShiftApi,
    gymId: String,
    mine: MutableState<MyShift?>,
    busy: MutableState<Boolean>,
) {
    try {
        try {
            notices.value = said()
            Outcomes.report(0)
        } catch (error: Exception) {
            // Cancellation is rethrown so a cancelled tap never shows an error.
            if (error is CancellationException) throw error
            val cause = error.cause
            // A cancellation wrapped as the cause is also rethrown. The identity check skips an
            // error that is its own cause.
            if (cause != null &&
                cause !== error &&
                AppHelpers.isCancellationChain(cause)
            ) {
                throw error
            }
            Outcomes.report(1)
            // Blank error text falls back to a generic message.
            problem.value = ShiftStateHolder.errorMessage(error).ifBlank { "That didn’t work. Try again." }
        }
    } finally {
        // A failed reload must not keep the card busy.
        runCatching { loadCard(backend, gymId, mine) }
        // This is in the finally block, so the busy flag is cleared even after a rethrown
        // cancellation.
        busy.value = false
    }
}
