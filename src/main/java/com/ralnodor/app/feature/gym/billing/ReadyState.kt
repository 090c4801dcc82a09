/*
 * Wraps loaded membership data as the billing state that the ready branch renders.
 */
package com.ralnodor.app.feature.gym.billing

data class ReadyState(
    val data: MembershipData,
) : BillingEvents {
    override fun toString(): String = "Ready(data=$data)"
}
