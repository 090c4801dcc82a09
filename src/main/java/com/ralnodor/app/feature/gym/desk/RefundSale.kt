/*
 * Refunds the chosen entries of a sale with the entered reason and hands the updated sale to
 * onDone; errors other than cancellation become a message in problem.
 */
package com.ralnodor.app.feature.gym.desk

import analytics.Analytics
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.ErrorMessages
import java.util.concurrent.CancellationException

internal suspend fun refundSale(
    onDone: (Sale) -> Unit, sale: Sale, chosen: Map<String, Int>, reason: MutableState<String>, problem: MutableState<String>, busy: MutableState<Boolean>,
) {
    // busy is only cleared here, in finally, even on cancellation; setting it is left to the
    // caller.
    try {
        GymAccount.instance
        onDone(DeskServerImpl.instance.refund(sale, chosen, reason.value))
        Analytics.record(0)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (e.cause?.let { it != e && ErrorMessages.isCancellationChain(it) } == true) throw e
        problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    } finally { busy.value = false }
}
