package com.ralnodor.app.feature.gym.billing

/** What loading a plan's agreement gives the join sheet. */
internal object JoinOutcome {
    /** The request failed. */
    val Failed: BillingState get() = FailedState.instance

    /** An agreement's text, or none when the plan has no agreement. */
    fun fromAgreement(text: String?): BillingState = if (text != null) TextValue(text) else NoneState.instance
}
