/*
 * Tracks a tools-paywall-shown analytics event, then loads ToolsAccess products.
 */
package com.ralnodor.app.feature.tools.access

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent

internal suspend fun logToolsPaywallShown(tool: LiftTool?) {
    // A null tool is tracked as "prompt".
    Analytics.track(AnalyticsEvent.ToolsPaywallShown, mapOf("tool" to (tool?.raw ?: "prompt")))
    ToolsAccess.loadProducts()
}
