/*
 * Bridges ReaderCallback into a suspended coroutine. Success resumes it with the Reader while it
 * is still active. Any failure resumes it with a DeskFailure holding DeskTerminal.declineMessage's
 * text, whatever the error code.
 */
package com.ralnodor.app.feature.gym.desk

import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ReaderResumer(private val continuation: CancellableContinuation<Reader>) : ReaderCallback {
    override fun onSuccess(reader: Reader) {
        if (continuation.isActive) continuation.resume(reader)
    }

    override fun onFailure(e: TerminalException) {
        continuation.resumeWithException(DeskFailure(DeskTerminal.declineMessage(e)))
    }
}
