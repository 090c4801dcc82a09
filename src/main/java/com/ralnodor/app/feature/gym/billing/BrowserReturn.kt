package com.ralnodor.app.feature.gym.billing

import com.ralnodor.app.feature.gym.billing.BillingFormatter.activeSubscriptionIds
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Re-check the membership after the member returns from the hosted page. If
 * nothing is pending and the first fetch only gives back the membership we already
 * had, we look once more after three seconds.
 *
 * When [checkingOut] holds a plan we were in the middle of paying for it, so a
 * monthly plan that now has active subscriptions it didn't have before shows the
 * welcome. If the first fetch doesn't show that, we wait and fetch once more.
 */
internal suspend inline fun browserReturn(
    checkingOut: Array<MembershipPlan?>,
    load: MutableState<BillingEvents?>,
    gymId: String,
    gymName: String,
    demo: MutableState<MembershipDemo.Variant?>,
    welcome: MutableState<MembershipPlan?>,
) {
    // So we can tell whether this is the stored membership or one that only this
    // return turned up.
    val before = (load.value as? ReadyState)?.data
    // The slot is cleared before the first fetch suspends, so a later return can't celebrate this
    // checkout again.
    val pendingCheckout = checkingOut[0].also { checkingOut[0] = null }
    val first = fetchMembership(gymId, gymName, demo, load)
    if (pendingCheckout == null) {
        // A null first result means nothing came back, so no second look is made.
        if (first != null && first == before) {
            delay(3_000)
            fetchMembership(gymId, gymName, demo, load)
        }
        return
    }
    if (first != null) {
        // Only ids active now but not in the stored membership count, so an already active plan
        // doesn't show the welcome.
        val celebrate = pendingCheckout.isMonthly &&
            activeSubscriptionIds(pendingCheckout, first)
                .minus(activeSubscriptionIds(pendingCheckout, before))
                .isNotEmpty()
        if (celebrate) {
            welcome.value = pendingCheckout
            return
        }
    }
    // Reached when the first fetch failed or showed nothing new; only this one retry follows.
    delay(3_000)
    val retry = fetchMembership(gymId, gymName, demo, load)
    if (retry != null) {
        val celebrate = pendingCheckout.isMonthly &&
            activeSubscriptionIds(pendingCheckout, retry)
                .minus(activeSubscriptionIds(pendingCheckout, before))
                .isNotEmpty()
        if (celebrate) welcome.value = pendingCheckout
    }
}
