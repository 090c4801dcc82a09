package com.ralnodor.app.feature.program.plans

/**
 * Thin wrapper; suspends until PlanBilling.refreshEntitlement() completes and returns its result.
 */
internal suspend fun refreshBillingEntitlement() = PlanBilling.refreshEntitlement()
