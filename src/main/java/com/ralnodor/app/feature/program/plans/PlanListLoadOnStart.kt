package com.ralnodor.app.feature.program.plans

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Start the grant, entitlement and product loads; load products again when the cache refresh returns true. */
internal suspend fun CoroutineScope.loadPlansOnStart(context: Context) {
    // Launched as children of the receiver scope, so these never delay the product load.
    launch { refreshPlanGrants() }
    launch { refreshBillingEntitlement() }
    PlansBilling.loadProducts()
    // Products load first without waiting on the cache; reloaded only when refresh returns true.
    if (RemotePlans.refresh(context)) PlansBilling.loadProducts()
}
