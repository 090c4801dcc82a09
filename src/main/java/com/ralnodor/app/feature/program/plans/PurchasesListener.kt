/*
 * Passes each purchases callback's result and list to updatePurchases, launched as a coroutine in
 * PlansBilling.scope.
 */
package com.ralnodor.app.feature.program.plans

import kotlinx.coroutines.launch

class PurchasesListener : k1.n_2 {
    override fun a(
        result: k1.f_2,
        purchases: List<*>?
    ) {
        PlansBilling.scope.launch {
            updatePurchases(result, purchases)
        }
    }
}
