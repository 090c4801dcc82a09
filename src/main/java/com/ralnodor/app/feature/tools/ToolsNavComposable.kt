package com.ralnodor.app.feature.tools

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnodor.app.feature.social.SocialNavigationAction
import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.feature.tools.access.ToolDemo
import com.ralnodor.app.feature.tools.access.ToolGate
import com.ralnodor.app.feature.tools.access.ToolsPaywallScreen
import com.ralnodor.app.feature.tools.access.ToolsPaywallUi
import com.ralnodor.app.feature.tools.timer.TimerWod
import com.ralnodor.app.nav.GymTimerForWOD
import com.ralnodor.app.nav.PlateCalculatorFor

// Kinds 0-5 are tool navigation destinations (target is the back stack entry);
// any other kind renders the demo for the tool an AnimatedContent switched to.
class ToolsNavComposable(val host: Any, val kind: Int) {

    /**
     * Expects host and target types set by kind: a mismatch, such as a route of the wrong class or
     * a non-LiftTool target for the demo branch, throws ClassCastException.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        target: Any,
    ) {
        when (kind) {
            0 -> {
                val appContainer = host as SocialNavigationAction
                // Kinds 0-4 wrap their screen in ToolGate for the matching LiftTool; kind 5 shows
                // the paywall directly with no gate.
                ToolGate(
                    tool = LiftTool.Plates,
                    navigateUp = appContainer,
                ) { PlateCalculatorScreen(navigateUp = appContainer) }
            }
            1 -> {
                // Decodes the typed route from the back stack entry's arguments, so this kind must
                // be registered with PlateCalculatorFor.
                val gymId = (target as NavBackStackEntry).toRoute<PlateCalculatorFor>()
                val appContainer = host as SocialNavigationAction
                ToolGate(
                    tool = LiftTool.Plates,
                    navigateUp = appContainer,
                ) { PlateCalculatorScreen(gymId = gymId.gymId, navigateUp = appContainer) }
            }
            2 -> {
                // The route's percent only seeds the keypad.
                val net = (target as NavBackStackEntry).toRoute<PercentPlates>()
                val appContainer = host as SocialNavigationAction
                ToolGate(
                    tool = LiftTool.Plates,
                    navigateUp = appContainer,
                ) { PercentToPlatesScreen(initialKeypadPercent = net.percent, navigateUp = appContainer) }
            }
            3 -> {
                val appContainer = host as SocialNavigationAction
                ToolGate(
                    tool = LiftTool.Timer,
                    navigateUp = appContainer,
                ) { GymTimerScreen(navigateUp = appContainer) }
            }
            4 -> {
                val route = (target as NavBackStackEntry).toRoute<GymTimerForWOD>()
                // Rebuilds the timer's workout copy-for-copy from route fields, so a new TimerWod
                // field needs a matching GymTimerForWOD field.
                val wod =
                    TimerWod(
                        slug = route.slug,
                        name = route.name,
                        format = route.format,
                        wodMinutes = route.minutes,
                        movementCount = route.movementCount,
                        metricKey = route.metricKey,
                        recordedScore = route.score,
                        repsPerRound = route.repsPerRound,
                    )
                val appContainer = host as SocialNavigationAction
                ToolGate(
                    tool = LiftTool.Timer,
                    navigateUp = appContainer,
                ) {
                    ToolsTimerContent(
                        wod = wod,
                        onBack = appContainer,
                    )
                }
            }
            5 -> {
                val appContainer = host as SocialNavigationAction
                ToolsPaywallScreen(null, appContainer)
            }
            else -> {
                // Here host is ToolsPaywallUi, not SocialNavigationAction, and target is the
                // LiftTool picked by the AnimatedContent.
                val tool = target as LiftTool
                val ui = host as ToolsPaywallUi
                val animateDemos = ui.animateDemos
                ToolDemo(tool, ui.demoState, animateDemos)
            }
        }
    }
}
