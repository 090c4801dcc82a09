/*
 * Maps a numeric kind to the Compose content for one lifting-tool screen, so one class can act as
 * the body of several navigation destinations and of an AnimatedContent. The four-argument invoke
 * unpacks the raw composer and changed values and calls the composable invoke. That invoke reads
 * route arguments from the back stack entry where a kind needs them, wraps tool screens in
 * ToolGate, and sends every close back through host.
 */
package com.ralnodor.app.feature.tools

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnodor.app.feature.social.SocialNavigationAction
import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.feature.tools.access.ToolDemo
import com.ralnodor.app.feature.tools.access.ToolGate
import com.ralnodor.app.feature.tools.access.ToolsPaywallScreen
import com.ralnodor.app.feature.tools.access.ToolsPaywallUi
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.feature.tools.timer.TimerRoute
import com.ralnodor.app.feature.tools.timer.TimerWod
import com.ralnodor.app.feature.tools.ui.PlateCalculator
import com.ralnodor.app.nav.GymTimerForWOD
import com.ralnodor.app.nav.PlateCalculatorFor

// Kinds 0-5 are tool navigation destinations (target is the back stack entry);
// any other kind renders the demo for the tool an AnimatedContent switched to.
class ToolsNavComposable(val host: Any, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /** The form a navigation destination or AnimatedContent calls: scope, target, composer, changed. */
    override fun invoke(scope: Any?, target: Any?, composer: Any?, changed: Any?) =
        drawComposable(composer as Composer, (changed as Number).toInt()) { invoke(scope as AnimatedContentScope, target!!) }

    /**
     * Branches cast host, and some also cast target, to the type their kind expects, so a host or
     * target of the wrong type for the kind throws ClassCastException instead of rendering.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        target: Any,
    ) {
        when (kind) {
            // Nothing is prefilled here: weight, unit and exercise are all null, and both the
            // gate's close and the calculator's close call host with no arguments.
            0 -> {
                val appContainer = host as SocialNavigationAction
                ToolGate(
                    tool = LiftTool.Plates,
                    onClose = { appContainer() },
                ) { PlateCalculator(null, null, null, onClose = { appContainer() }) }
            }
            1 -> {
                // Prefill comes from the typed route: unit goes through parseLoadUnit, and ifEmpty
                // turns an empty exerciseName into null.
                val gymId = (target as NavBackStackEntry).toRoute<PlateCalculatorFor>()
                val appContainer = host as SocialNavigationAction
                ToolGate(
                    tool = LiftTool.Plates,
                    onClose = { appContainer() },
                ) { PlateCalculator(gymId.weight, parseLoadUnit(gymId.unit), gymId.exerciseName.ifEmpty { null }, onClose = { appContainer() }) }
            }
            2 -> {
                // Same prefill as kind 1 but read from a PercentPlates route, and onDone is also
                // wired to host, so finishing leaves the screen the same way closing does.
                val net = (target as NavBackStackEntry).toRoute<PercentPlates>()
                val appContainer = host as SocialNavigationAction
                ToolGate(
                    tool = LiftTool.Plates,
                    onClose = { appContainer() },
                ) { PlateCalculator(net.weight, parseLoadUnit(net.unit), net.exerciseName.ifEmpty { null }, onClose = { appContainer() }, onDone = { appContainer() }) }
            }
            // Timer with no workout attached; the trailing lambda calls host, like onClose.
            3 -> {
                val appContainer = host as SocialNavigationAction
                ToolGate(
                    tool = LiftTool.Timer,
                    onClose = { appContainer() },
                ) { TimerRoute(null, null) { appContainer() } }
            }
            4 -> {
                val route = (target as NavBackStackEntry).toRoute<GymTimerForWOD>()
                // Copies the route field for field into TimerWod, so the timer gets one workout
                // value instead of the route type.
                val wod =
                    TimerWod(
                        slug = route.slug,
                        name = route.name,
                        format = route.format,
                        minutes = route.minutes,
                        movementCount = route.movementCount,
                        metricKey = route.metricKey,
                        score = route.score,
                        repsPerRound = route.repsPerRound,
                    )
                val appContainer = host as SocialNavigationAction
                ToolGate(
                    tool = LiftTool.Timer,
                    onClose = { appContainer() },
                ) {
                    // ToolsTimerContent is built as an object and invoked by hand with the current
                    // composer and a changed value of 0.
                    ToolsTimerContent(
                        wod,
                        appContainer,
                    ).invoke(currentComposer, 0)
                }
            }
            // The paywall is shown directly, with no ToolGate around it; its close callback also
            // calls host.
            5 -> {
                val appContainer = host as SocialNavigationAction
                ToolsPaywallScreen(null) { appContainer() }
            }
            else -> {
                // Here target is the tool an AnimatedContent switched to, and host supplies the
                // unit and the animation flag for the demo.
                val tool = target as LiftTool
                val ui = host as ToolsPaywallUi
                val animateDemos = ui.animateDemos
                ToolDemo(tool, ui.unit, animateDemos)
            }
        }
    }
}
