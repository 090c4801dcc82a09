/*
 * Sends the receipt for one sale to the address in the email state, then passes onSent a copy of
 * the sale with emailedTo set to the trimmed address. A failure is shown as a message in problem,
 * and busy is cleared on every path.
 */
package com.ralnodor.app.feature.gym.desk

import analytics.Analytics
import androidx.compose.runtime.MutableState
import app.support.AppHelpers
import java.util.concurrent.CancellationException
import kotlin.text.trim

internal class EmailReceiptSendLambda(private val sale: Sale, private val onSent: (Sale) -> Unit, private val email: MutableState<String>, private val problem: MutableState<String?>, private val busy: MutableState<Boolean>) {
    suspend fun run() {
        try {
            DeskServerImpl.instance.emailReceipt(sale.id, email.value)
            Analytics.track(0)
            onSent(sale.copy(emailedTo = email.value.trim()))
        } catch (e: Exception) {
            // Cancellation is rethrown, not shown. That covers the coroutine's own cancellation
            // and any exception whose cause chain AppHelpers.isCancellationChain accepts; a cause
            // that is the exception itself counts as no cause.
            if (e !is CancellationException) {
                val cause = e.cause
                if (cause == null || cause == e || !AppHelpers.isCancellationChain(cause)) {
                    problem.value = (e as? DeskFailure)?.message ?: AppHelpers.userMessageFor(e)
                    return
                }
            }
            throw e
        } finally {
            busy.value = false
        }
    }
}
