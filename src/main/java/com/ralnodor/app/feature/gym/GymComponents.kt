package com.ralnodor.app.feature.gym

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.feature.tools.access.ToolsPaywallScreen
import com.ralnodor.app.nav.ToolSelection

/** Gym-side screens that compiled restart lambdas of this package call with the composer by hand. */
object GymComponents {
    /** The tools paywall opened without a tool; closing it clears the open tool. */
    @JvmStatic
    fun PaywallScreenContent(composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            ToolsPaywallScreen(null) { ToolSelection.currentTool.value = null }
        }
    }
}
