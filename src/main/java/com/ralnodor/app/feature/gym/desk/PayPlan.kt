package com.ralnodor.app.feature.gym.desk

/** A set of [payments] with the amount paid, the change and a [problem], if any. */
data class PayPlan(
    val payments: List<DeskPayment>,
    val paidCents: Int,
    val changeCents: Int?,
    val problem: String?,
)
