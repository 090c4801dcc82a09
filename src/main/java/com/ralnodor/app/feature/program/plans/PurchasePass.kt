/*
 * Buys the pass's product through PlansBilling and ignores the returned result.
 */
package com.ralnodor.app.feature.program.plans

import android.app.Activity

internal suspend fun purchasePass(activity: Activity, pass: PlansBilling.Pass) {
    PlansBilling.purchase(activity, pass.productId)
}
