// Stands for ktor's HttpTimeout file class (minified name N_2): a builds the SocketTimeoutException
// for a request that timed out.
package io.ktor.client.plugins

import io.ktor.client.request.HttpRequestData

object N_2 {
    @JvmStatic
    fun a(request: HttpRequestData, cause: Throwable?): java.net.SocketTimeoutException = SocketTimeoutException(request, cause)
}
