// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.models

class TerminalException(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    cause: Throwable? = null,
    val apiError: ApiError? = null,
) : Exception(errorMessage, cause)
