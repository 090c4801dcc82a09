/*
 * Immutable join-form state for a MembershipPlan; agreement starts as LoadingState.instance and
 * all flags start false.
 */
package com.ralnodor.app.feature.gym.billing

data class JoinState(
    val plan: MembershipPlan,
    val agreed: Boolean = false,
    val reading: Boolean = false,
    val agreement: BillingState = LoadingState.instance,
    val bank: Boolean = false,
)
