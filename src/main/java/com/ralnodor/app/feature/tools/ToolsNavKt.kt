/*
 * Hosts the timer and lifting-tool overlays above the app's screens and keeps tool access in step
 * with sign-in, gym membership and app resume. ToolScreenHost finds the window, keeps the screen
 * awake while a timer runs, and passes its content to the timer overlay. RootToolOverlays
 * publishes the timer dock to TimerSession and shows whatever tool overlay the dock asks for. It
 * also adds the access dialogs and the plate-calculator intro. These pieces read shared state from
 * TimerSession, ToolsAccess and PlateCalculatorStore rather than from parameters.
 */
@file:JvmName("ToolsNavKt")

package com.ralnodor.app.feature.tools

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.tools.access.FreeWithGym
import com.ralnodor.app.feature.tools.access.LostNotice
import com.ralnodor.app.feature.tools.access.ToolsAccess
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.timer.TimerDock
import com.ralnodor.app.feature.tools.timer.showAnimatedOverlay as TimerOverlayHost
import com.ralnodor.app.feature.tools.timer.TimerSession
import com.ralnodor.app.ui.components.AppAlertDialog
import com.ralnodor.app.ui.components.AppSheet
import com.ralnodor.app.ui.components.LocalHostWindow
import com.ralnodor.app.ui.components.LocalInsideOverlay
import kotlinx.coroutines.flow.asStateFlow

@Composable
fun ToolScreenHost(enabled: Boolean, content: @Composable () -> Unit) {
    var context: Context = LocalContext.current
    var window: Window? = LocalHostWindow.current
    // A window supplied through LocalHostWindow wins; the context chain is searched only when
    // there is none.
    if (window == null) {
        // Walk the context wrappers up to the hosting activity.
        var activity: Activity?
        while (true) {
            // The non-wrapper test comes first because an Activity is itself a ContextWrapper, so
            // it passes here and is caught by the next test. For example, a ContextThemeWrapper
            // around an Activity fails both tests once, and its baseContext is then returned as
            // the activity.
            if (context !is ContextWrapper) {
                activity = null
                break
            }
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        // If no activity is found, window stays null and the keep-awake calls below do nothing.
        window = activity?.window
    }
    // All three must hold: the caller enables it, the keep-screen-on setting is on, and a timer is
    // active.
    val keepScreenOn = enabled && TimerSession.keepScreenOn.value && TimerSession.getActiveTimer() != null
    // Keyed on the flag and the window, so a change to either disposes the old effect, which
    // clears the flag it set, before the new one may set it again; leaving composition clears it
    // too.
    DisposableEffect(keepScreenOn, window) {
        if (keepScreenOn) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        onDispose {
            // The flag is cleared only by an effect that added it, so an effect that never set it
            // leaves the window alone.
            if (keepScreenOn) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
    // TimerOverlayHost is showAnimatedOverlay imported under another name; it receives the content
    // and the enabled flag.
    TimerOverlayHost(content, enabled)
}

/** [ToolScreenHost], called with the composer by hand: (changed, composer, content, enabled). */
fun toolsContainer(changed: Int, composer: Composer, content: Function2<*, *, *>, enabled: Boolean) =
    drawComposable(composer, changed) { ToolScreenHost(enabled) { com.ralnodor.app.ui.components.DrawSlot(content) } }

@Composable
fun PlateIntroHost(visible: Boolean) {
    val shownState = remember { mutableStateOf(false) }
    // Runs only when visible changes, so the intro opens at most once per switch to visible, and
    // only if the store reports it unseen.
    LaunchedEffect(visible) {
        if (visible && !PlateCalculatorStore.isSeen()) {
            shownState.value = true
        }
    }
    // Once shown, the sheet stays up even if visible turns false, until it is dismissed.
    if (!shownState.value) {
        return
    }
    // Unit and bar weight are collected only while the sheet is showing, because of the early
    // return above.
    val weightUnit = PlateCalculatorStore.weightUnit.asStateFlow().collectAsStateWithLifecycle()
    val barWeight = PlateCalculatorStore.barWeight.asStateFlow().collectAsStateWithLifecycle()
    // Dismissing marks the intro seen before hiding it, so later changes to visible will not
    // reopen it.
    val onDismiss = {
        PlateCalculatorStore.markSeen()
        shownState.value = false
    }
    AppSheet(onDismiss) {
        PlateIntroSheet(
            onGotIt = onDismiss,
            weightUnit = weightUnit.value,
            barWeight = barWeight.value,
        )
    }
}

@Composable
fun RootToolOverlays(
    showPlateIntro: Boolean,
    toolOverlay: (@Composable (Any, () -> Unit, (Any?, Boolean) -> Unit) -> Unit)?,
) {
    val context = LocalContext.current
    val view = LocalView.current
    val signedIn = AppContainer.signedIn.collectAsStateWithLifecycle()
    val membership = GymContextStore.current.collectAsStateWithLifecycle()
    // Keyed on Unit, so this starts once for as long as this composable stays in the composition.
    LaunchedEffect(Unit) {
        startRootToolOverlays(view, context)
    }
    // Access is checked again whenever sign-in, the gym id or its hosting flag changes, and also
    // on every resume below.
    LaunchedEffect(signedIn.value, membership.value?.gymId, membership.value?.hostingLive) {
        ToolsAccess.refresh()
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                ToolsAccess.refresh()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    val timerActive = TimerSession.getActiveTimer() != null
    // setDockVisible follows timerActive; onDispose does nothing, so the last value stays after
    // this leaves composition.
    DisposableEffect(timerActive) {
        TimerSession.setDockVisible(timerActive)
        onDispose { }
    }
    val pendingOverlay = remember { mutableStateOf<Any?>(null) }
    val hasOverlay = toolOverlay != null
    // Shows the given target when show is true and clears it otherwise; without a toolOverlay
    // every request is ignored, so nothing is left pending.
    val onOverlayChange: (Any?, Boolean) -> Unit = { target, show ->
        if (hasOverlay) {
            pendingOverlay.value = if (show) target else null
        }
    }
    val timerDock: @Composable (Modifier) -> Unit = { modifier ->
        TimerDock(onOpenTool = onOverlayChange, modifier = modifier)
    }
    // The dock is published to TimerSession only while a timer is active and is cleared on
    // dispose, so it is dropped whenever timerActive or the dock lambda changes.
    DisposableEffect(timerActive, timerDock) {
        TimerSession.dock = if (timerActive) timerDock else null
        onDispose { TimerSession.dock = null }
    }
    // The overlay is told it is not inside another overlay; it gets the target, a dismiss callback
    // that clears it, and onOverlayChange to switch to another target.
    CompositionLocalProvider(LocalInsideOverlay provides false) {
        val target = pendingOverlay.value
        if (toolOverlay != null && target != null) {
            toolOverlay(target, { pendingOverlay.value = null }, onOverlayChange)
        }
    }
    ToolOverlayDialogs()
    AccessStatusBanner()
    PlateIntroHost(showPlateIntro)
}

@Composable
fun AccessStatusBanner() {
    val context = LocalContext.current
    // At most one dialog shows, chosen by the pending notice; null shows nothing.
    when (val notice = ToolsAccess.pendingNotice.value) {
        is FreeWithGym -> {
            // The gym name in the message comes from the notice itself.
            AppAlertDialog(
                "Your tools are free now",
                "You're a member of ${notice.gymName}, so you don't need your Lifting Tools subscription. If you cancel, you keep it until the end of the time you've paid for.",
                "Manage Subscription",
                { ToolsAccess.openManageSubscription(context) },
                "Keep It",
                { ToolsAccess.dismissNotice() },
            )
        }
        LostNotice -> {
            // The wording depends only on whether ToolsAccess.inactiveGymName is set.
            val text =
                if (ToolsAccess.inactiveGymName.value != null) {
                    "Your gym's hosting is off, so the percent calculator, plate calculator and gym timer now need a subscription."
                } else {
                    "You're no longer a member of a gym, so the percent calculator, plate calculator and gym timer now need a subscription."
                }
            // See Options runs ToolsActionFunction with kind 2, and Not Now dismisses the notice.
            AppAlertDialog(
                "Lifting tools are locked",
                text,
                "See Options",
                { ToolsActionFunction(2).invoke() },
                "Not Now",
                { ToolsAccess.dismissNotice() },
            )
        }
        null -> {}
    }
}
