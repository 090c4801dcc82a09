package com.stripe.hardware.paymentcollection

/**
 * How a payment collection ended.
 */
internal enum class PaymentCollectionResultType {
    DEVICE_FAILURE,
    COLLECT_PAYMENT_METHOD_API_ERROR
}
