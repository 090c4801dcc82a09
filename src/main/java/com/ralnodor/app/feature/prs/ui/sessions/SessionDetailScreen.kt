package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.ConfirmAction
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.prs.ui.RalnoDorConfirm
import com.ralnodor.app.feature.prs.ui.rememberHaptics
import com.ralnodor.app.feature.prs.ui.dataMono

/**
 * One performance session: its name, day, note and the results logged in it, in the chosen unit
 * system. Tapping a result opens its metric; [isSummary] titles the back button "Summary".
 * [onRename] and [onDelete], when given, add those actions.
 */
@Composable
fun SessionDetailScreen(
    id: String,
    isSummary: Boolean,
    onRename: (() -> Unit)?,
    onDelete: (() -> Unit)?,
    onOpenMetric: (String) -> Unit,
    onBack: () -> Unit,
) {
    val colors = ColorSchemes.LocalAppColors.current
    LaunchedEffect(id) { PerformanceSessionStore.load(false) }
    val sessions = PerformanceSessionStore.state.collectAsState().value.sessions
    val all = PerformanceStore.entries.collectAsState().value
    val system = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().collectAsState().value)
    val session = sessions.firstOrNull { it.id.equals(id, ignoreCase = true) }
    // A finished session's summary is reported once, and a burst of confetti celebrates its PBs.
    val haptics = rememberHaptics()
    val reported = remember(id) { mutableStateOf(false) }
    val celebrationRun = remember(id) { mutableIntStateOf(0) }
    LaunchedEffect(id, isSummary, session != null) {
        reportSessionFinished(isSummary, haptics, id, system, reported, celebrationRun)
    }
    Box(Modifier.fillMaxSize()) {
    Column(Modifier.fillMaxSize().padding(Dimens.screenPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(if (isSummary) "Summary" else "Sessions") }
            Row(Modifier.weight(1f)) {}
            onRename?.let { TextButton(onClick = it) { Text("Rename") } }
            onDelete?.let { TextButton(onClick = it) { Text("Delete", color = colors.destructive) } }
        }
        if (session == null) {
            Text("Session not found", style = TypeScale.bodyMedium, color = colors.textSecondary)
            return@Column
        }
        Text(session.name, style = TypeScale.titleMedium, color = colors.textPrimary)
        Text(PrsComposables.formatDate(session.recordedOn), style = TypeScale.bodySmall, color = colors.textSecondary)
        session.note?.let { Text(it, style = TypeScale.bodyMedium, color = colors.textPrimary, modifier = Modifier.padding(vertical = Dimens.spacingSmall)) }
        val results = PerformanceSessionStore.entriesForSession(session, all[session.athleteId.lowercase()].orEmpty())
            .sortedWith(PerformanceEntry.comparator)
        if (results.isEmpty()) {
            Text("No results in this session", style = TypeScale.bodyMedium, color = colors.textSecondary)
        }
        LazyColumn {
            items(results, key = { it.id }) { entry ->
                Row(
                    Modifier.fillMaxWidth().clickable { onOpenMetric(entry.metricKey) }.padding(vertical = Dimens.spacingSmall),
                ) {
                    Text(entry.metric.name, style = TypeScale.bodyLarge, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    Text(PerformanceFormatter.formatMetric(entry.value, entry.metric, system), style = dataMono(TypeScale.bodyLarge), color = colors.textPrimary)
                }
            }
        }
    }
    if (celebrationRun.intValue > 0) {
        key(celebrationRun.intValue) { ConfettiBurst(Modifier.fillMaxSize()) }
    }
    }
}

/**
 * Asks before deleting session [id]: Delete Session keeps its results, Delete Session and Results
 * drops them too (SessionDialogLambda); either closes the dialog, then [onDeleted].
 */
@Composable
fun SessionDeleteConfirm(id: String, onDismiss: () -> Unit, onDeleted: () -> Unit) {
    val session = PerformanceSessionStore.findSession(id) ?: return
    val haptics = rememberHaptics()
    RalnoDorConfirm(
        title = "Delete ${session.name}?",
        actions = listOf(
            ConfirmAction("Delete Session", isDestructive = true, onClick = SessionDialogLambda(session, haptics, onDismiss, onDeleted, 0) as () -> Unit),
            ConfirmAction("Delete Session and Results", isDestructive = true, onClick = SessionDialogLambda(session, haptics, onDismiss, onDeleted, 1) as () -> Unit),
        ),
        onDismiss = onDismiss,
    )
}
