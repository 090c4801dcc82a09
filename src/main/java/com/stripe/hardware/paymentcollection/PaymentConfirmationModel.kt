/*
 * Privately holds an amount, a selected application and a customer-cancellation flag for payment
 * confirmation.
 */
package com.stripe.hardware.paymentcollection

import com.stripe.currency.Amount

internal data class PaymentConfirmationModel(
    private val amount: Amount,
    private val selectedApplication: String,
    private val enableCustomerCancellation: Boolean
)
