@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A Pay or Join tap: [busy] takes [marker] (so that button shows it is working and the others
 * wait), then [openCheckout] runs [call] in [scope] and opens the payment page it returns.
 */
@Suppress("UNCHECKED_CAST")
fun openCheckout(
    scope: CoroutineScope,
    busy: MutableState<BillingMarker?>,
    demo: MutableState<MembershipDemo.Variant?>,
    join: MutableState<JoinState?>,
    checkingOut: Array<MembershipPlan?>,
    browserReturn: () -> Unit,
    context: Context,
    actionError: MutableState<String?>,
    gymId: String,
    gymName: String,
    load: MutableState<BillingEvents?>,
    marker: BillingMarker,
    plan: MembershipPlan?,
    call: suspend () -> String,
) {
    busy.value = marker
    scope.launch {
        // The marker is cleared by openCheckout on every exit.
        openCheckout(call, checkingOut, plan, browserReturn, context, join, gymId, gymName, demo, load, actionError, busy as MutableState<String?>)
    }
}

/** The checkout request of the join sheet [sheet] for [plan], as the block [openCheckout] runs. */
internal fun checkoutHandler(gymId: String, plan: MembershipPlan, sheet: JoinState, payWith: String?): suspend () -> String =
    { checkoutRequest(gymId, plan, sheet, payWith) }
