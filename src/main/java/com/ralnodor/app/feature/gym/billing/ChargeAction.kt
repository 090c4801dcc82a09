/*
 * Two billing markers that wrap an id, each printing a short labelled form.
 */
package com.ralnodor.app.feature.gym.billing

data class PlanAction(val id: String) : BillingMarker {
    override fun toString(): String = "Plan(id=$id)"
}
data class ChargeAction(val id: String) : BillingMarker {
    override fun toString(): String = "Charge(id=$id)"
}
