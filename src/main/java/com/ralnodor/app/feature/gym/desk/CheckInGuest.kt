/*
 * Checks in one guest, reports the result as a note naming the guest, then reloads the guest list
 * with the current all flag. Cancellation is rethrown; any other failure sets problem and skips
 * the reload.
 */
package com.ralnodor.app.feature.gym.desk

import analytics.Analytics
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.ErrorMessages
import java.util.concurrent.CancellationException

internal suspend fun checkInGuestAndReload(guest: Guest, note: MutableState<String>, gymId: String, all: MutableState<Boolean>, guests: MutableState<List<Guest>>, problem: MutableState<String>) {
    try {
        GymAccount.instance
        val result = DeskServerImpl.instance.checkInGuest(guest.id)
        Analytics.record(0)
        // result.already picks the wording, e.g. "Ana was already checked in." rather than "Ana is
        // checked in."
        note.value = if (result.already) "${guest.name} was already checked in." else "${guest.name} is checked in."
        loadGuests(gymId, all, guests, problem)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (e.cause?.let { it != e && ErrorMessages.isCancellationChain(it) } == true) throw e
        Analytics.record(1)
        problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    }
}
