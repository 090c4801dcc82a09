/*
 * Terminal Callback whose target type depends on kind. For kind 0 the target is a
 * CancellableContinuation<Unit>, resumed with Unit on success and on failure alike, so the waiting
 * coroutine carries on either way.
 */
package com.ralnodor.app.feature.gym.desk

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.resume

class TerminalCallback(private val target: Any, private val kind: Int) : Callback {
    override fun onSuccess() {
        when (kind) {
            0 -> {
                val continuation = target as CancellableContinuation<Unit>
                if (continuation.isActive) continuation.resume(Unit)
            }
        }
    }

    override fun onFailure(e: TerminalException) {
        when (kind) {
            0 -> {
                val continuation = target as CancellableContinuation<Unit>
                if (continuation.isActive) continuation.resume(Unit)
            }
            else -> (target as CompletableDeferred<*>).completeExceptionally(DeskFailure(DeskTerminal.declineMessage(e)))
        }
    }
}
