/*
 * Terminal callback whose success and failure handlers take no action, so a call given it ends
 * with nothing resumed or reported.
 */
package com.ralnodor.app.feature.gym.desk

import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

class EmptyTerminalCallback(private val kind: Int) : Callback {
    override fun onSuccess() {
        val kind = kind
    }

    override fun onFailure(e: TerminalException) {
    }

    private fun release() {
    }

    private fun reset() {
    }
}
