package com.stripe.currency

/**
 * A money amount in the currency's smallest unit, with its ISO 4217 currency code.
 */
data class Amount(val value: Long, val currency: String)
