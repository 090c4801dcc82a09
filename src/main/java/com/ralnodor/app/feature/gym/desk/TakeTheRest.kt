/*
 * Pays the balance of a sale through the server with the selected method, the amount in cents and
 * an optional tendered value, then passes the returned sale to onDone.
 */
package com.ralnodor.app.feature.gym.desk

import analytics.Analytics
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.ErrorMessages
import java.util.concurrent.CancellationException

internal suspend fun takeTheRest(
    onDone: (Sale) -> Unit,
    sale: Sale,
    cents: Int,
    tendered: Int?,
    method: MutableState<String>,
    problem: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    try {
        GymAccount.instance
        // If onDone throws, the catch below reports it in problem like a server failure; busy is
        // cleared in finally either way.
        onDone(DeskServerImpl.instance.payBalance(sale.id, method.value, cents, tendered))
        Analytics.record(0)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (e.cause?.let { it != e && ErrorMessages.isCancellationChain(it) } == true) throw e
        problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    } finally {
        busy.value = false
    }
}
