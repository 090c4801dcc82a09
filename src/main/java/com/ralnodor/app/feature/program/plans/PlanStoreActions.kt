package com.ralnodor.app.feature.program.plans

/**
 * Groups the buy, retry, pass, restore, send and link callbacks. Each has a numbered PlanActions
 * or PlansMapper default, so callers override only those they handle.
 */
data class PlanStoreActions(
    val onBuy: () -> Unit = PlanActions(2) as () -> Unit,
    val onRetry: () -> Unit = PlanActions(3) as () -> Unit,
    val onBuyPass: (PlansBilling.Pass) -> Unit = PlansMapper(3) as (PlansBilling.Pass) -> Unit,
    val onRestore: () -> Unit = PlanActions(4) as () -> Unit,
    val onSend: () -> Unit = PlanActions(5) as () -> Unit,
    val onLink: (CoachingGym) -> Unit = PlansMapper(4) as (CoachingGym) -> Unit,
    val onManagePass: (String) -> Unit = {},
)
