package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.data.PerformanceComparator
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.ui.components.PullRefreshContainer

/** The signed-in athlete's performance sessions, newest first; tapping one opens it. */
@Composable
fun SessionListScreen(
    onBack: () -> Unit,
    onOpenSession: (PerformanceSession) -> Unit,
) {
    val colors = ColorSchemes.LocalAppColors.current
    LaunchedEffect(Unit) { PerformanceSessionStore.load(false) }
    SessionHistoryScreen()
    val sessions = PerformanceSessionStore.state.collectAsState().value.sessions.sortedWith(PerformanceComparator(0))
    val myId = PrsSessionStore.state.collectAsState().value.myId
    val scope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }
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
        LazyColumn(Modifier.fillMaxSize()) {
            items(sessions, key = { it.id }) { session ->
                Row(
                    Modifier.fillMaxWidth().clickable { onOpenSession(session) }.padding(vertical = Dimens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(session.name, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    Text(
                        if (session.isRunning) "Running" else PrsComposables.formatDate(session.recordedOn),
                        style = TypeScale.bodySmall,
                        color = if (session.isRunning) colors.primary else colors.textSecondary,
                    )
                }
            }
        }
        }
    }
}

/** The session sheet's list screen, as the flow's screen state holds it. */
internal object SessionListScreen : SessionUiMarker

/** [SessionListScreen] in the session sheet: an opened session goes to [onOpen], back to [onBack]. */
@Composable
internal fun SessionList(onOpen: (Any?) -> Any?, onBack: () -> Unit) {
    SessionListScreen(onBack = onBack, onOpenSession = { session -> onOpen(session) })
}
