package com.ralnodor.app.feature.program.plans

/**
 * Thin wrapper; suspends until PlansBilling.refreshEntitlement() completes and returns its result.
 */
internal suspend fun refreshBillingEntitlement() = PlansBilling.refreshEntitlement()
