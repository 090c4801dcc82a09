/*
 * Names the two payment collection results treated as unrecoverable.
 */
package com.stripe.hardware.paymentcollection

internal enum class UnrecoverableError {
    DEVICE_FAILURE,
    COLLECT_PAYMENT_METHOD_API_ERROR;

    internal companion object {
        /**
         * Maps each of the two matching result types to its same-named entry; any other type
         * throws IllegalArgumentException, so only pass those two.
         */
        fun fromPaymentCollectionResultType(resultType: PaymentCollectionResultType): UnrecoverableError {
            return when (resultType) {
                PaymentCollectionResultType.DEVICE_FAILURE -> DEVICE_FAILURE
                PaymentCollectionResultType.COLLECT_PAYMENT_METHOD_API_ERROR -> COLLECT_PAYMENT_METHOD_API_ERROR
                else -> throw IllegalArgumentException("Result type $resultType is not an unrecoverable error")
            }
        }
    }
}
