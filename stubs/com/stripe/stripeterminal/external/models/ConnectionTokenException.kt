// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.models

class ConnectionTokenException(message: String, cause: Throwable? = null) : Exception(message, cause)
