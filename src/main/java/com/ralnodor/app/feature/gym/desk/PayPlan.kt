package com.ralnodor.app.feature.gym.desk

/** A set of [payments] with the amount to [charge], the [change] and a [problem], if any. */
data class PayPlan(
    val payments: List<*>,
    val charge: Int,
    val change: Int?,
    val problem: String?,
)
