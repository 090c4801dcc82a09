package com.ralnodor.app.feature.gym.billing

/** The membership screen's load before an answer came in (and again while a retry runs). */
object IdleState : BillingEvents {
    override fun toString(): String = "Idle"
}
