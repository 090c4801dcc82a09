/*
 * Takes purchase updates through the a callback of k1.n_2 and hands each one, with its result, to
 * purchasesListenerUpdate on ToolsAccess.scope. It also answers billing config requests.
 * clearPurchaseStatus, in the companion, resets the shared pending selection only when the result
 * code is 0.
 */
package com.ralnodor.app.feature.tools.access

import com.ralnodor.app.backend.PendingSelectionFlows
import kotlinx.coroutines.launch
import k1.a
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult

internal class PurchasesListener : k1.n_2, BillingConfigResponseListener {
    override fun a(result: k1.f_2, purchases: List<*>?) {
        // The work moves into a coroutine, so the callback returns without waiting for the update
        // to finish.
        ToolsAccess.scope.launch {
            purchasesListenerUpdate(result, purchases)
        }
    }

    /** The Play country is asked for to warm the connection; nothing reads the answer. */
    override fun onBillingConfigResponse(result: BillingResult, config: BillingConfig?) {}

    companion object {
        @JvmStatic
        fun clearPurchaseStatus(result: k1.f_2) {
            // Any other code leaves the pending selection unchanged.
            if (result.a == 0) {
                PendingSelectionFlows.mutablePendingSelection.value = null
            }
        }
    }
}
