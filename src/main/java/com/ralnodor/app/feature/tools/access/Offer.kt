/*
 * Holds one offer: the shown price, the price in micros, optional details and an optional offer
 * token.
 */
package com.ralnodor.app.feature.tools.access

data class Offer(
    val displayPrice: String,
    val priceMicros: Long,
    val details: k1.k_2?,
    val offerToken: String?,
)
