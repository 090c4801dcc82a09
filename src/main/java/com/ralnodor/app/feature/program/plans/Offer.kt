package com.ralnodor.app.feature.program.plans

import app.dispatch2.k_2

/** One price option for a plan. */
data class Offer(
    val displayPrice: String,
    val priceMicros: Long,
    val details: k_2? = null,
    val offerToken: String? = null,
)
