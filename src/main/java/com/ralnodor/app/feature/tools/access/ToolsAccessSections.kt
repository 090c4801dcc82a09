package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.screens.ScreenCallbacks
import com.ralnodor.app.feature.gym.screens.ToolsPaywallActions
import com.ralnodor.app.feature.tools.access.tools as paywallTools

/**
 * The sections of the tools access column in the form ToolsAccessContent calls them, the composer
 * passed by hand. Each hands on to the paywall's own section, with the paywall callbacks the
 * ScreenCallbacks hold.
 */
object ToolsAccessSections {
    /** The tools the stage offers tabs for, in the paywall's order. */
    val tools: List<LiftTool> get() = paywallTools

    @JvmStatic
    fun ToolsHeader(composer: Composer, changed: Int) = drawComposable(composer, changed) { ToolsPaywallHeader() }

    @JvmStatic
    fun PaywallContent(ui: ToolsPaywallUi, screen: ScreenCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { ToolPreviewSection(ui, screen.paywallActions()) }

    @JvmStatic
    fun HowItWorksRow(ui: ToolsPaywallUi, screen: ScreenCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { HowItWorksLink(ui, screen.paywallActions()) }

    @JvmStatic
    fun GymAccessCard(ui: ToolsPaywallUi, screen: ScreenCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { com.ralnodor.app.feature.tools.access.GymAccessCard(ui, screen.paywallActions()) }

    @JvmStatic
    fun HostGymCard(screen: ScreenCallbacks, modifier: Modifier, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { com.ralnodor.app.feature.tools.access.HostGymCard(screen.paywallActions(), modifier) }

    @JvmStatic
    fun PlansSection(ui: ToolsPaywallUi, screen: ScreenCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { PlanPicker(ui, screen.paywallActions()) }

    @JvmStatic
    fun LegalLinks(screen: ScreenCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { LegalFooter(screen.paywallActions()) }

    /** The paywall constructor of ScreenCallbacks stores the paywall's ten callbacks in this order. */
    @Suppress("UNCHECKED_CAST")
    private fun ScreenCallbacks.paywallActions() = ToolsPaywallActions(
        onClose = onDismiss,
        onRestore = onPrimaryAction,
        onSelectTool = { onSelectFirst(it) },
        onHowItWorks = onPreview,
        onOpenGym = onRemove as () -> Unit,
        onHostGym = onOpenGroup as () -> Unit,
        onSelectPlan = { onSelectPlan(it) },
        onSubscribe = onGroupActions as () -> Unit,
        onRetry = onRetry as () -> Unit,
        onOpenLink = { onLink(it) },
    )
}
