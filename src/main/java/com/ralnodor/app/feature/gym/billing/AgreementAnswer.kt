/*
 * Turns a raw agreement answer into text via BillingFormatter.paymentErrorMessage.
 */
package com.ralnodor.app.feature.gym.billing

internal fun agreementAnswer(raw: String?): String = BillingFormatter.paymentErrorMessage(raw)
