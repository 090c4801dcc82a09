package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.ErrorMessages
import java.util.concurrent.CancellationException

/** Lists the gym's guests (every guest when all is set); a failed load keeps the shown list. */
internal suspend fun loadGuests(gymId: String, all: MutableState<Boolean>, guests: MutableState<List<Guest>>, problem: MutableState<String>) {
    try {
        GymAccount.instance
        guests.value = DeskServerImpl.instance.listGuests(gymId, all.value)
        problem.value = ""
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (e.cause?.let { it != e && ErrorMessages.isCancellationChain(it) } == true) throw e
        problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    }
}
