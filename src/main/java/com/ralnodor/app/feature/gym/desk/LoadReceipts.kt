package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.ErrorMessages
import java.util.concurrent.CancellationException

/** Lists the signed-in member's own receipts at the gym; a failed load keeps the shown list. */
internal suspend fun loadReceipts(gymId: String, list: MutableState<List<MyReceipt>>, problem: MutableState<String>) {
    try {
        GymAccount.instance
        list.value = DeskServerImpl.instance.listMyReceipts(gymId)
        problem.value = ""
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (e.cause?.let { it != e && ErrorMessages.isCancellationChain(it) } == true) throw e
        problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    }
}
