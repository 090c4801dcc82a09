package com.ralnodor.app.feature.prs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.ui.QuickLogResultSheet
import com.ralnodor.app.feature.prs.ui.sessions.SessionLifecycle
import com.ralnodor.app.feature.prs.ui.sessions.SessionRouter
import com.ralnodor.app.nav.PercentTool
import com.ralnodor.app.nav.PlatesTool
import com.ralnodor.app.nav.TimerTool
import com.ralnodor.app.nav.ToolSelection
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The PRs feature's pieces the app's root screen and tools call. */
object PrsNav {

/**
 * True while a performance session is running. Eagerly started so the value is settled
 * before the first frame.
 */
val sessionBarVisible: StateFlow<Boolean> =
    PerformanceSessionStore.state
        .map { it.findRunningSession() != null }
        .stateIn(AppContainer.mainScope, SharingStarted.Eagerly, false)

/**
 * Shows the floating active-session surface while a session is running for the current
 * athlete, and mounts the session lifecycle sheet.
 */
@Composable
fun ActiveSessionBar() {
    // Loads once per entry into composition; the state collected below picks up the result.
    LaunchedEffect(Unit) {
        PerformanceSessionStore.load(false)
    }
    val sessions by PerformanceSessionStore.state.collectAsState()

    // Any running session, before the check against the current athlete.
    val backstop = sessions.findRunningSession()
    // Collected from the PrsSessionStore singleton so an identity switch recomposes the bar.
    val prsState by PrsSessionStore.state.collectAsState()
    val myId = prsState.myId
    // Only a session running for the current identity is shown.
    val activeSession = if (backstop != null && backstop.athleteId.equals(myId, ignoreCase = true)) backstop else null

    AnimatedVisibility(
        visible = activeSession != null,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        // During the exit animation activeSession is already null, so nothing is drawn inside.
        activeSession?.let {
            SessionRouter(
                session = it,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }

    // Mounted whether or not the bar is visible, so it is present with no running session.
    SessionLifecycle(onDismiss = { })
}

/**
 * Shows the Log-Score [QuickLogResultSheet] for [metricKey], resolving the metric from the
 * catalog or, failing that, from the current athlete's latest entry for that key. A negative
 * [value] is not used as the initial result.
 */
@Composable
fun LogScoreSheet(metricKey: String, value: Double?, onDismiss: () -> Unit) {
    LaunchedEffect(Unit) {
        PrsSessionStore.load()
    }
    val prs by PrsSessionStore.state.collectAsState()
    val athlete = prs.myAthlete
    // The catalog wins; the athlete's latest stored entry is a fallback only when an athlete
    // exists.
    val metric = PerformanceCatalogRepository.findPerformance(metricKey)
        ?: athlete?.let { PerformanceStore.entriesForMetric(it.athleteId, metricKey).lastOrNull()?.metric }

    if (athlete == null || metric == null) {
        // Dismisses only when no metric resolves; a missing athlete alone renders nothing until
        // the store state changes.
        LaunchedEffect(athlete, metric) {
            if (metric == null) onDismiss()
        }
        return
    }

    QuickLogResultSheet(
        athlete = athlete,
        metric = metric,
        initialResult = value?.takeIf { it >= 0 },
        onDismiss = onDismiss,
    )
}

/** Starts the feature, then shows the active-session bar. */
@Composable
fun showActiveSessionBar() {
    LaunchedEffect(Unit) { startActiveSessionBar() }
    ActiveSessionBar()
}

/** Starts the feature, then shows the Log-Score sheet. */
@JvmStatic
@Composable
fun showLogScoreSheet(metricKey: String, value: Double?, onDismiss: () -> Unit) {
    LaunchedEffect(Unit) { startLogScoreSheet() }
    LogScoreSheet(metricKey, value, onDismiss)
}

/** Opens the tool named by [which] from the toolbar and records the event. */
@JvmStatic
fun openTool(which: String?, value: String?) {
    // Tracked before selection, with a null tool name passed through as-is.
    Analytics.track(
        AnalyticsEvent.ToolOpened,
        mapOf("tool" to which, "from" to "toolbar") as Map<String, String>,
    )
    // Any other name, including null, opens the timer.
    ToolSelection.setTool(
        when (which) {
            "percent" -> PercentTool(unit = value)
            "plates" -> PlatesTool(unit = value)
            else -> TimerTool(wod = null)
        }
    )
}
}
