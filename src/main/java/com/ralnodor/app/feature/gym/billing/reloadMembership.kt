package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.billing.MembershipDemo.Variant

/** Re-reads the membership after a member action so the sections reflect it. */
private suspend fun reloadMembership(
    gymId: String,
    gymName: String,
    demo: MutableState<Variant?>,
    load: MutableState<BillingEvents?>,
) = run {
    // Same fetch as the initial load, so both paths update the sections alike.
    fetchMembership(gymId, gymName, demo, load)
}
