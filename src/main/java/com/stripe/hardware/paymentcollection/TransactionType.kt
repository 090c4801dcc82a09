package com.stripe.hardware.paymentcollection

/**
 * The kind of card transaction being collected.
 */
enum class TransactionType {
    PURCHASE,
    REFUND
}
