package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CancelRefundAction(
    val dialogVisible: MutableState<Boolean>,
    val refundState: MutableState<DraftFileStore?>,
    val planState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val busyState: MutableState<Any?>,
    val subscriptionId: String,
    val membershipId: String,
    val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        // Skipped while refundState is non-null, so a repeated tap cannot start a second
        // cancelRefund. The dialog still closes either way.
        if (refundState.value == null) {
            // Set before launching so that the state is already non-null when the next tap
            // arrives.
            refundState.value = CardDeskController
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
