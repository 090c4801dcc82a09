/*
 * A function object used as a click handler that closes the cancel dialog and starts a refund
 * cancellation. It launches cancelRefund in the given scope with the ids and state holders, which
 * it passes through unchanged.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CancelRefundAction(
    val dialogVisible: MutableState<Boolean>,
    val refundState: MutableState<Boolean?>,
    val planState: MutableState<MembershipDemo.Variant?>,
    val errorState: MutableState<BillingEvents?>,
    val busyState: MutableState<String?>,
    val subscriptionId: String,
    val membershipId: String,
    val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        // A null refundState means no request has started. Setting it to true before launching
        // turns later taps into dialog-close only.
        if (refundState.value == null) {
            refundState.value = true
            scope.launch {
                cancelRefund(
                    subscriptionId,
                    planState,
                    membershipId,
                    errorState,
                    refundState,
                    busyState,
                )
            }
        }
    }
}
