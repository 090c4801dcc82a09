package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.gym.collections.ButtonsContent
import com.ralnodor.app.feature.prs.data.PerformanceComparator
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.rememberHaptics
import com.ralnodor.app.ui.components.PullRefreshContainer

/**
 * The sessions home: the running session to resume, Start Session, the session plans, and the
 * signed-in athlete's performance sessions, newest first; tapping one opens it.
 */
@Composable
fun SessionListScreen(
    onBack: () -> Unit,
    onOpenSession: (PerformanceSession) -> Unit,
) {
    val colors = ColorSchemes.LocalAppColors.current
    LaunchedEffect(Unit) { PerformanceSessionStore.load(false) }
    SessionHistoryScreen()
    val state = PerformanceSessionStore.state.collectAsState().value
    val sessions = state.sessions.sortedWith(PerformanceComparator(0))
    val myId = PrsSessionStore.state.collectAsState().value.myId
    val scope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }
    // The sessions home's states: the sessions, the results by athlete, the plan opened to edit
    // and the session asked to delete.
    val sessionState = remember { mutableStateOf<Any?>(null) }.apply { value = state.copy(sessions = sessions) }
    val entriesState = remember { mutableStateOf<Any?>(null) }.apply { value = PerformanceStore.entries.collectAsState().value }
    val editing = remember { mutableStateOf<Any?>(null) }
    val deleting = remember { mutableStateOf<Any?>(null) }
    val system = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().collectAsState().value)
    val haptics = rememberHaptics()
    Column(Modifier.fillMaxSize().padding(Dimens.screenPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("PRs") }
            Text("Sessions", style = TypeScale.titleMedium, color = colors.textPrimary)
        }
        if (sessions.isEmpty()) {
            Text("No sessions yet", style = TypeScale.bodyMedium, color = colors.textSecondary)
        }
        // Pulling the list down reloads the sessions and the results.
        PullRefreshContainer(refreshing.value, { HistoryPullRefreshGesture(scope, myId, refreshing) }, Modifier.weight(1f)) {
        // The sessions home: the running session (Resume), Start Session, the plans (tap runs one,
        // Edit edits it) and the past sessions (tap opens one, Delete deletes it).
        ButtonsContent(state.findRunningSession(), myId, system, null, haptics, onOpenSession, sessionState, entriesState, editing, deleting)(null, currentComposer, 0)
        }
    }
    (editing.value as? SessionPlanHolder)?.let { PlanEditorDialog(it.plan, onDismiss = { editing.value = null }) }
    (deleting.value as? PerformanceSession)?.let { SessionDeleteConfirm(it.id, onDismiss = { deleting.value = null }, onDeleted = { deleting.value = null }) }
}

/** The session sheet's list screen, as the flow's screen state holds it. */
internal object SessionListScreen : SessionUiMarker

/** [SessionListScreen] in the session sheet: an opened session goes to [onOpen], back to [onBack]. */
@Composable
internal fun SessionList(onOpen: (Any?) -> Any?, onBack: () -> Unit) {
    SessionListScreen(onBack = onBack, onOpenSession = { session -> onOpen(session) })
}
