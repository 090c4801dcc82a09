package com.ralnodor.app.feature.program.plans

/**
 * Looks up passes by product ID.
 */
object PassLookup {
    /**
     * Returns null when no pass matches, or the first match if several share the ID.
     */
    fun findPassByProductId(productId: String): PlansBilling.Pass? {
        return PlansBilling.Pass.entries.find { it.productId == productId }
    }
}
