/*
 * Turns a tap on a charge into a checkout launch. As a (MemberCharge) -> Unit function, it holds
 * the screen's state holders, context and callbacks and hands them all to openCheckout for each
 * charge it receives.
 */
package com.ralnodor.app.feature.gym.billing

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ChargeActionHandler(
  val memberName: String,
  val scope: CoroutineScope,
  val dialogState: MutableState<BillingMarker?>,
  val loadingState: MutableState<MembershipDemo.Variant?>,
  val errorState: MutableState<JoinState?>,
  val plans: Array<MembershipPlan?>,
  val onDismiss: () -> Unit,
  val context: Context,
  val refreshState: MutableState<String?>,
  val title: String,
  val busyState: MutableState<BillingEvents?>,
) : (MemberCharge) -> Unit {
  override fun invoke(charge: MemberCharge) {
    // The action is keyed by charge.id, the slot after it gets null, and a callback is built fresh
    // for each charge from memberName and that charge.
    openCheckout(
      scope, dialogState, loadingState, errorState, plans,
      onDismiss, context, refreshState, memberName, title, busyState,
      ChargeAction(charge.id),
      null,
      chargeCallback(memberName, charge)
    )
  }
}
