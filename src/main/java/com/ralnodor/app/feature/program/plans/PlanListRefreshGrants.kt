/*
 * Suspends until PlansAccess.refreshGrants() finishes, then returns its result.
 */
package com.ralnodor.app.feature.program.plans

internal suspend fun refreshPlanGrants() = PlansAccess.refreshGrants()
