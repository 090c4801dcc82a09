package com.ralnodor.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.feature.tools.ToolScreenHost
import com.ralnodor.app.feature.tools.ToolsScreens
import com.ralnodor.app.feature.tools.timer.TimerScreen
import com.ralnodor.app.feature.tools.timer.TimerSession
import com.ralnodor.app.feature.tools.timer.TimerWod
import com.ralnodor.app.nav.RootScreen
import com.ralnodor.app.ui.components.SharedStateHolder

/**
 * The root content: the tabs and the running gym timer, with the gym brand's launch curtain over
 * them while [initialBrand] is set and the curtain has not been dismissed.
 */
@Composable
fun App(initialBrand: GymBrandLook?) {
    val launchState = remember { mutableStateOf(initialBrand != null) }
    Box(Modifier.fillMaxSize()) {
        RootScreen()
        // The running gym timer over every tab (ToolsSectionContent's container): the mini timer,
        // or the timer's own screen while it is expanded.
        ToolScreenHost(SharedStateHolder.snapshot.isEmpty()) {
            TimerSession.getActiveTimer()?.let { TimerScreen(it, TimerSession.selectedTimer.value as TimerWod?) { TimerSession.expanded.value = false } }
        }
        // The sheet of the tool picked from a toolbar (ToolSelection), over every tab.
        ToolsScreens.toolSheetHost(currentComposer, 0)
        if (launchState.value && initialBrand != null) {
            val onDismiss = remember(launchState) { StateResetAction(launchState, 0) }
            @Suppress("UNCHECKED_CAST")
            BrandLaunchCurtain(initialBrand, onDismiss as () -> Unit)
        }
    }
}

/** The names the decompiled root content ([ComposeLambda] kind 0) calls around it. */
fun MainActivity.BeforeContent(composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.runtime.drawComposable(composer, changed) { applyStatusBarStyle() }

fun MainActivity.AfterContent(composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.runtime.drawComposable(composer, changed) { AskForNotificationsOnce() }
