package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Dimens

// The session sheet's two session screens: the running session and its summary.

/**
 * The running session [sessionId] in the sheet: the session's logger, with Close ([onClose]) and
 * Summary ([onSummary]) above it. What the logger opens goes to [onEvent].
 */
@Composable
internal fun SessionPlanEditor(
    sessionId: String,
    onSummary: () -> Any?,
    onClose: () -> Unit,
    onEvent: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onClose) { Text("Close") }
            Row(Modifier.weight(1f)) {}
            TextButton(onClick = { onSummary() }) { Text("Summary") }
        }
        RunSessionView(sessionId, openTool = { tool -> onEvent(tool.toString()) })
    }
}

/**
 * The summary of session [sessionId] in the sheet: its results, each opening its metric through
 * [onOpenMetric]; back ([onBack]) returns to the running session, Done ([onClose]) closes the
 * sheet, and [onDelete], when given, adds Delete.
 */
@Composable
internal fun SessionRunner(
    sessionId: String,
    isSummary: Boolean,
    onClose: () -> Unit,
    onBack: () -> Any?,
    onOpenMetric: (String) -> Any?,
    onDelete: (() -> Unit)?,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding), verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.weight(1f)) {}
            TextButton(onClick = onClose) { Text("Done") }
        }
        SessionDetailScreen(sessionId, isSummary, null, onDelete, { key -> onOpenMetric(key) }, { onBack() })
    }
}
