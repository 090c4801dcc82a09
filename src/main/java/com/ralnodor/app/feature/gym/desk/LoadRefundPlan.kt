/*
 * Asks the server for a refund plan covering the chosen entries of a sale and stores it in plan,
 * or a user-facing message in problem.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.ErrorMessages
import java.util.concurrent.CancellationException

internal suspend fun loadRefundPlan(chosen: Map<String, Int>, sale: Sale, plan: MutableState<RefundPlan?>, problem: MutableState<String>) {
    // Cleared first so a stale plan or error never outlives a changed selection; an empty
    // selection stops here with plan null.
    plan.value = null
    problem.value = ""
    if (chosen.isEmpty()) return
    try {
        GymAccount.instance
        plan.value = DeskServerImpl.instance.getRefundPlan(sale.id, chosen)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (e.cause?.let { it != e && ErrorMessages.isCancellationChain(it) } == true) throw e
        problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    }
}
