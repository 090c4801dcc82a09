/*
 * Checks in the guest just added, given as an id and name pair, and shows the result as a note;
 * failures other than cancellation become a problem message.
 */
package com.ralnodor.app.feature.gym.desk

import analytics.Analytics
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.ErrorMessages
import java.util.concurrent.CancellationException

internal suspend fun showCheckInResult(done: Pair<String, String>, note: MutableState<String>, problem: MutableState<String>) {
    val (guestId, guestName) = done
    // Both are cleared first so only this check-in's outcome is visible; unlike
    // checkInGuestAndReload, no guest list is refreshed afterwards.
    note.value = ""; problem.value = ""
    try {
        GymAccount.instance
        val result = DeskServerImpl.instance.checkInGuest(guestId)
        Analytics.record(0)
        note.value = if (result.already) "$guestName was already checked in." else "$guestName is checked in."
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (e.cause?.let { it != e && ErrorMessages.isCancellationChain(it) } == true) throw e
        problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    }
}
