package com.ralnodor.app.feature.workout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.DebugPreviewRoute
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.backend.RunningTimers
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.workout.report.ReasonRegistry

@Composable
fun DebugPreviews() {
    val request by DebugPreviewRoute.request.collectAsStateWithLifecycle()
    // Restarts whenever a new request value arrives. A null request does nothing.
    LaunchedEffect(request) {
        request?.let { WorkoutSessionCoordinator.showDebugPreview(it) }
    }
}

/** Tab-scoped effects; keeps the screen on while anything is running. */
@Composable
fun tabOverlay(tab: AppTab) {
    // Sets currentTab each time the tab changes. onDispose leaves it as it is, so the last tab
    // stays recorded.
    DisposableEffect(tab) {
        TabNavigator.currentTab = tab
        onDispose { }
    }
    // The Workout tab is a reason to keep the screen awake (WorkoutActionFunction kind 7).
    DisposableEffect(tab) { WorkoutActionFunction(tab, 7)(this) as DisposableEffectResult }
    val running by RunningTimers.entriesState.collectAsStateWithLifecycle()
    val view = LocalView.current
    // Keyed on emptiness rather than the set, so this reruns only when timers go from none to some
    // or back. Running timers are one more reason beside the others the app registers.
    DisposableEffect(view, running.isNotEmpty()) {
        if (running.isNotEmpty()) ReasonRegistry.addReason("running-timers") else ReasonRegistry.removeReason("running-timers")
        onDispose { }
    }
    // The screen stays on while any reason is registered; KeepScreenOnEffect2 clears the flag on exit.
    val reasons = ReasonRegistry.reasons.collectAsStateWithLifecycle()
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(view, reasons.value) { KeepScreenOnEffect(view, reasons as MutableState<Any?>, 0)(null) as DisposableEffectResult }
}

@Composable
fun RootWorkoutOverlays(tab: AppTab) {
    // Keyed on Unit, so start() runs once each time this enters composition.
    LaunchedEffect(Unit) {
        WorkoutSessionCoordinator.start()
    }

    tabOverlay(tab)

    if (tab == AppTab.Workout) {
        LivePRHost()
    }

    // Bottom padding for the active-session overlay. Tabs without an entry show no overlay.
    val group = when (tab) {
        AppTab.Workout -> OverlayPadding(86)
        AppTab.Program -> OverlayPadding(164)
        AppTab.Calendar -> OverlayPadding(20)
        else -> null
    }

    if (group != null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
            ShowWhenActive(group.dp)
        }
    }
    SummaryHost()
    ExactAlarmPermissionPrompt.showPrompt(androidx.compose.runtime.currentComposer, 0)
    DebugPreviews()
}

@Composable
fun SummaryHost() {
    // Nothing is shown while no summary request is pending.
    val req = WorkoutSessionCoordinator.workoutRequestState.collectAsStateWithLifecycle().value ?: return
    // Outside taps never dismiss. Back or other dismiss requests go through dismissSummary.
    Dialog(
        onDismissRequest = WorkoutSessionCoordinator::dismissSummary,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        SessionSummary(req)
    }
}
