// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.models

/** The payment service's error behind a [TerminalException]. */
class ApiError(val code: String? = null, val declineCode: String? = null, val message: String? = null)
