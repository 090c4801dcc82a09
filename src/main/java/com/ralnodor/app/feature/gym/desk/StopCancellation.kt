/*
 * Suspends until the Stripe Cancelable reports back through a TerminalCallback built on this
 * coroutine's continuation.
 */
package com.ralnodor.app.feature.gym.desk

import com.stripe.stripeterminal.external.callable.Cancelable
import kotlinx.coroutines.suspendCancellableCoroutine

internal class StopCancellation(private val job: Cancelable) {
    suspend fun run() {
        suspendCancellableCoroutine<Unit> { c ->
            job.cancel(TerminalCallback(c, 0))
        }
    }
}
