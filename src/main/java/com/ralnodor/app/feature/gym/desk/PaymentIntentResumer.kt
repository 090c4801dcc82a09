/*
 * Adapts PaymentIntentCallback to a suspended coroutine. Both paths check isActive first, so a
 * callback that arrives after the coroutine has finished or been cancelled is dropped.
 */
package com.ralnodor.app.feature.gym.desk

import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PaymentIntentResumer(private val continuation: CancellableContinuation<PaymentIntent>) : PaymentIntentCallback {
    override fun onSuccess(paymentIntent: PaymentIntent) {
        if (continuation.isActive) continuation.resume(paymentIntent)
    }

    override fun onFailure(e: TerminalException) {
        if (!continuation.isActive) return
        // A CANCELED error cancels the coroutine instead of failing it. Any other code resumes it
        // with a DeskFailure that carries DeskTerminal.declineMessage's text.
        if (e.errorCode == TerminalErrorCode.CANCELED) continuation.cancel(e)
        else continuation.resumeWithException(DeskFailure(DeskTerminal.declineMessage(e)))
    }
}
