package com.ralnodor.app.feature.program.plans

import android.content.Context
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Logs the plan opening and refreshes grants, entitlement and product prices. */
internal suspend fun CoroutineScope.planOpenedEffect(slug: String, context: Context) {
    Analytics.track(AnalyticsEvent.PlanOpened, mapOf("plan" to slug))
    // Launched as children of the caller's scope, so the product loads below don't wait for grants
    // or entitlement.
    launch { PlansAccess.refreshGrants() }
    launch { PlansBilling.refreshEntitlement() }
    // Load the products, and again once the plan cache was refreshed.
    PlansBilling.loadProducts()
    if (RemotePlans.refresh(context)) PlansBilling.loadProducts()
}
