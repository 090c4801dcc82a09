/*
 * Supplies the Stripe Terminal SDK with connection tokens. With no DeskTerminal.pendingReaderId it
 * fails the callback at once. Otherwise it launches FetchConnectionTokenLambda on
 * DeskTerminal.scope and hands it the callback and the reader id.
 */
package com.ralnodor.app.feature.gym.desk

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import kotlinx.coroutines.launch

class ConnectionTokenFetcher() : ConnectionTokenProvider {
    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        val readerId = DeskTerminal.pendingReaderId
        if (readerId == null) {
            callback.onFailure(ConnectionTokenException("Set up card readers on the website first."))
            return
        }
        DeskTerminal.scope.launch { FetchConnectionTokenLambda(callback, readerId).run() }
    }
}
