package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.feature.tools.access.ToolsAccess

/** What the tools paywall's buttons and links do, in the order the paywall builds them. */
class ToolsPaywallActions(
    val onClose: () -> Unit,
    val onRestore: () -> Unit,
    val onSelectTool: (LiftTool) -> Unit,
    val onHowItWorks: () -> Unit,
    val onOpenGym: () -> Unit,
    val onHostGym: () -> Unit,
    val onSelectPlan: (ToolsAccess.Plan) -> Unit,
    val onSubscribe: () -> Unit,
    val onRetry: () -> Unit,
    val onOpenLink: (String) -> Unit,
)
