/*
 * Exception that keeps its message and adds an agreementRequired flag, false by default.
 */
package com.ralnodor.app.feature.gym.billing

class BillingActionException(
    message: String,
    val agreementRequired: Boolean = false,
) : Exception(message)
