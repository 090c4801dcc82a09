/*
 * Delegates product loading to PlansBilling; any exception propagates to the caller.
 */
package com.ralnodor.app.feature.program.plans

internal suspend fun loadPlanProducts() {
    PlansBilling.loadProducts()
}
