// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.internal.common.tokenrepositories

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException

/** Keeps the reader connection token the app's provider hands out. */
class DefaultConnectionTokenRepository(private val provider: ConnectionTokenProvider) {
    @Volatile
    var token: String? = null
        private set

    @Volatile
    var failure: ConnectionTokenException? = null
        private set

    companion object {
        /** The task that asks the provider for a fresh token. */
        @JvmStatic
        fun a(repository: DefaultConnectionTokenRepository) {
            repository.provider.fetchConnectionToken(object : ConnectionTokenCallback {
                override fun onSuccess(token: String) {
                    repository.token = token
                    repository.failure = null
                }

                override fun onFailure(e: ConnectionTokenException) {
                    repository.token = null
                    repository.failure = e
                }
            })
        }
    }
}
