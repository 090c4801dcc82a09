/*
 * Passes the gym id, name, demo state and load state to fetchMembership, which does the loading.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.billing.MembershipDemo.Variant

/** Loads the membership for [gymId]. */
internal suspend fun loadMembership(
    gymId: String,
    gymName: String,
    demo: MutableState<Variant?>,
    load: MutableState<BillingEvents?>,
) = run {
    // reloadMembership makes this same call, so the first load and later reloads share one path.
    fetchMembership(gymId, gymName, demo, load)
}
