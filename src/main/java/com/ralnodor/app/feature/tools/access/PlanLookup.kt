/*
 * Finds the plan whose product id equals the given one. It scans entries in declared order,
 * returns the first match, and returns null when none matches.
 */
package com.ralnodor.app.feature.tools.access

internal object PlanLookup {
    fun findPlanByProductId(productId: String): ToolsAccess.Plan? {
        for (plan in ToolsAccess.Plan.entries) {
            if (plan.productId == productId) return plan
        }
        return null
    }
}
