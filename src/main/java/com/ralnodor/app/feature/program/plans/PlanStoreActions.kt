package com.ralnodor.app.feature.program.plans

/**
 * Groups the buy, retry, pass, restore, send and link callbacks. Each has a numbered PlanActions
 * or PlansMapper default, so callers override only those they handle.
 */
data class PlanStoreActions(
    val onBuy: () -> Unit = PlanActions(2),
    val onRetry: () -> Unit = PlanActions(3),
    val onBuyPass: (PlansBilling.Pass) -> Unit = PlansMapper(3),
    val onRestore: () -> Unit = PlanActions(4),
    val onSend: () -> Unit = PlanActions(5),
    val onLink: (CoachingGym) -> Unit = PlansMapper(4),
)
