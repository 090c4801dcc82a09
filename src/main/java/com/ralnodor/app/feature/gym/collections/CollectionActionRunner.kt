package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState

import errors.ErrorMessages as ErrorClassifier
import analytics.Analytics as ActionLogger

import java.util.concurrent.CancellationException

/**
 * said runs the action and returns the notice text on success.
 */
internal suspend fun runCollectionAction(
    said: suspend () -> String,
    gymId: String,
    notice: MutableState<String>,
    problem: MutableState<String>,
    data: MutableState<GymCollections?>,
    busy: MutableState<String?>,
) {
        try {
            notice.value = said()
            ActionLogger.record(0)
        } catch (e: Exception) {
            // A cancellation is not an error: let it end the coroutine.
            if (e is CancellationException) throw e
            // Wrapped cancellations count too; the !== check skips an exception that lists itself
            // as cause.
            if (e.cause?.let { it !== e && ErrorClassifier.isCancellationChain(it) } == true) throw e
            // A real error: show it.
            ActionLogger.record(1)
            problem.value = CollectionErrors.messageFor(e).ifBlank { "That didn\u2019t work. Try again." }
        } finally {
            // Reload the item, tell observers something changed, then clear busy.
            runCatching { reloadCollectionItem(gymId, data, problem) }
            CollectionErrors.changeCount.value += 1
            busy.value = null
    }
}
