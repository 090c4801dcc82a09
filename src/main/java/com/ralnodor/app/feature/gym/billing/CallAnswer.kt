/*
 * Turns a raw call answer into text via BillingFormatter.paymentErrorMessage.
 */
package com.ralnodor.app.feature.gym.billing

internal fun callAnswer(raw: String?): String = BillingFormatter.paymentErrorMessage(raw)
