package com.ralnodor.app.feature.tools.access

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

/**
 * Opens Google Play's purchase sheet for [plan]. The outcome arrives later through
 * [PurchasesListener]; a sheet that can't open shows its error at once.
 */
internal suspend fun purchase(plan: ToolsAccess.Plan, details: k1.k_2, offer: Offer, activity: Activity) {
    ToolsAccess.showError(null)
    val client = ToolsAccess.connected()
    if (client == null) {
        ToolsAccess.showError("Couldn't reach Google Play. Check your connection and try again.")
        return
    }
    ToolsAccess.pendingPurchase.value = plan to offer
    val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
    offer.offerToken?.let { product.setOfferToken(it) }
    val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
    val result = client.launchBillingFlow(activity, params)
    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
        ToolsAccess.pendingPurchase.value = null
        ToolsAccess.showBillingError(result)
    }
}

/**
 * Play's answer to a purchase: a bought or already owned plan is read back (and acknowledged) by
 * refreshEntitlement; a cancel is silent; anything else shows the billing error.
 */
internal suspend fun purchasesListenerUpdate(result: k1.f_2, purchases: List<*>?) {
    ToolsAccess.pendingPurchase.value = null
    when (result.responseCode) {
        BillingClient.BillingResponseCode.OK,
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> ToolsAccess.refreshEntitlement()
        BillingClient.BillingResponseCode.USER_CANCELED -> {}
        else -> ToolsAccess.showBillingError(result)
    }
}
