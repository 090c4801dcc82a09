package com.ralnodor.app.feature.program.plans

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Play's purchase report for the purchase [PlansBilling.purchase] is waiting on: a bought product
 * refreshes what the user owns and completes the wait with `true`; a cancel or any failure
 * completes it with `false`, failures also showing their message.
 */
internal suspend fun updatePurchases(result: BillingResult, purchases: List<*>?) {
    val outcome = PlansBilling.pendingPurchase
    val productId = PlansBilling.pendingProductId
    when (result.responseCode) {
        BillingClient.BillingResponseCode.OK -> {
            val bought = purchases.orEmpty().filterIsInstance<Purchase>().any {
                productId in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            if (bought) PlansBilling.refreshEntitlement()
            outcome?.complete(bought)
        }
        BillingClient.BillingResponseCode.USER_CANCELED -> outcome?.complete(false)
        else -> {
            PlansBilling.showPurchaseError(result)
            outcome?.complete(false)
        }
    }
}
