package com.ralnodor.app.feature.gym.desk

import analytics.Analytics
import androidx.compose.runtime.MutableState
import errors.ErrorMessages
import java.util.concurrent.CancellationException

/**
 * Checks in the guest just added at the desk ([guest] is its id and name): [note] tells how it went,
 * a failure lands in [problem].
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun checkInAddedGuest(guest: Pair<*, *>, note: MutableState<*>, problem: MutableState<Any?>) {
    try {
        val result = DeskServerImpl.instance.checkInGuest(guest.first as String)
        Analytics.record(0)
        (note as MutableState<Any?>).value =
            if (result.already) "${guest.second} was already checked in." else "${guest.second} is checked in."
        problem.value = ""
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (e.cause?.let { it != e && ErrorMessages.isCancellationChain(it) } == true) throw e
        Analytics.record(1)
        problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    }
}
