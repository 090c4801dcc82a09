package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState

/** Refresh the membership, then show the welcome for the plan just bought. */
internal suspend fun checkout(
    plan: MembershipPlan,
    gymId: String,
    gymName: String,
    demo: MutableState<MembershipDemo.Variant?>,
    load: MutableState<BillingEvents?>,
    welcome: MutableState<MembershipPlan?>,
) {
    fetchMembership(gymId, gymName, demo, load)
    // The welcome is set without checking what the fetch returned.
    welcome.value = plan
}
