/*
 * Asks the desk server for a terminal token for the gym and gives its secret to the Stripe
 * callback; any Throwable goes to onFailure instead.
 */
package com.ralnodor.app.feature.gym.desk

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import app.support.AppHelpers

internal class FetchConnectionTokenLambda(private val callback: ConnectionTokenCallback, private val gym: String) {
    suspend fun run() {
        try {
            callback.onSuccess(DeskServerImpl.instance.fetchTerminalToken(gym).secret)
        } catch (t: Throwable) {
            // A DeskFailure keeps its own message, and anything else gets one from
            // AppHelpers.userMessageFor; the original throwable stays attached as the cause.
            callback.onFailure(ConnectionTokenException((t as? DeskFailure)?.message ?: AppHelpers.userMessageFor(t), t))
        }
    }
}
