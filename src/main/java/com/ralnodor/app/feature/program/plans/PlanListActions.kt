package com.ralnodor.app.feature.program.plans

/** What the plan list does when a pass is bought, purchases are restored or a legal link is opened. */
data class PlanListActions(
    val onBuy: (PassOffer) -> Unit,
    val onRestore: () -> Unit,
    val onLink: (String) -> Unit,
)
