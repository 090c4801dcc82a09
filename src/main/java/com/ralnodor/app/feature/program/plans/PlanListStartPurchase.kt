package com.ralnodor.app.feature.program.plans

import android.app.Activity

/** Start the purchase flow for a pass. */
internal suspend fun startPurchase(activity: Activity, pass: PlansBilling.Pass) =
    PlansBilling.purchase(activity, pass.productId)
