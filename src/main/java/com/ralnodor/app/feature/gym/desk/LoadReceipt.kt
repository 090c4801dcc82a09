/*
 * Fills sale from the receipt call and, for staff, settings from the desk settings call, then
 * clears problem; a failure of the receipt call keeps sale unchanged and sets problem instead.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import errors.ErrorMessages
import java.util.concurrent.CancellationException

/**
 * Loads the sale's receipt; for staff the desk settings too, where a failure just leaves them
 * unset.
 */
internal suspend fun loadReceipt(saleId: String, staff: Boolean, sale: MutableState<Sale?>, gymId: String, settings: MutableState<DeskSettings?>, problem: MutableState<String>) {
    try {
        GymAccount.instance
        sale.value = DeskServerImpl.instance.getReceipt(saleId)
        if (staff) {
            // runCatching turns any settings failure into null, so it never reaches the catch and
            // problem still clears.
            settings.value = runCatching { DeskServerImpl.instance.getDeskSettings(gymId) }.getOrNull()
        }
        problem.value = ""
    } catch (e: Exception) {
        // Cancellations, direct or as the cause, are rethrown rather than shown in problem.
        if (e is CancellationException) throw e
        if (e.cause?.let { it != e && ErrorMessages.isCancellationChain(it) } == true) throw e
        problem.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    }
}
