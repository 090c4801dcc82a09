/*
 * Works as a no-argument callback that starts checkout for the join state's plan. With a demo
 * variant set, it switches the variant and launches checkout in the scope. Otherwise it picks a
 * preferred payment method and hands the plan, the caller's mutable states and the dismiss
 * callback to openCheckout.
 */
package com.ralnodor.app.feature.gym.billing

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckoutAction(
    private val state: JoinState,
    private val billingSummary: GymBillingSummary?,
    private val scope: CoroutineScope,
    private val variantState: MutableState<MembershipDemo.Variant?>,
    private val resultState: MutableState<String?>,
    private val memberId: String,
    private val locale: String,
    private val loadingState: MutableState<BillingEvents?>,
    private val busyState: MutableState<MembershipPlan?>,
    private val processingState: MutableState<BillingMarker?>,
    private val bankState: MutableState<JoinState?>,
    private val plans: Array<MembershipPlan?>,
    private val onDismiss: () -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val p = state.plan
        val demo = variantState.value
        // Null when no billing summary is given; then the demo path picks Active and the other
        // path passes no preferred method.
        val rail = billingSummary?.bankDebit
        val bank = state.bank
        if (demo != null) {
            // A demo variant is showing: switch to the bank or active variant and run the checkout.
            resultState.value = null
            variantState.value =
                if (bank && (rail == "pad" || rail == "ach")) MembershipDemo.Variant.Bank
                else MembershipDemo.Variant.Active
            // Launched, so invoke returns before checkout ends, with the variant already switched.
            scope.launch { checkout(p, memberId, locale, variantState, loadingState, busyState) }
        } else {
            // Preferred payment method, only set when the gym debits by bank.
            val wanted =
                when {
                    // Any rail but pad or ach, null included, leaves the choice open; with rail
                    // ach, bank true gives bank and false gives card.
                    rail != "pad" && rail != "ach" -> null
                    bank -> "bank"
                    else -> "card"
                }
            openCheckout(
                scope = scope,
                busy = processingState,
                demo = variantState,
                join = bankState,
                checkingOut = plans,
                browserReturn = onDismiss,
                context = context,
                actionError = resultState,
                gymId = memberId,
                gymName = locale,
                load = loadingState,
                marker = PlanAction(p.id),
                plan = p,
                call = checkoutHandler(gymId = memberId, plan = p, sheet = state, payWith = wanted),
            )
        }
    }
}
