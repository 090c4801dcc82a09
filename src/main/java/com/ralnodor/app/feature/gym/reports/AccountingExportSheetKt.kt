package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.collections.GymListContent
import com.ralnodor.app.feature.gym.ui.GymSheet as ActionButton
import theme.LocalAppColors as LocalFileShare

/**
 * Bottom sheet for exporting [report] for accounting. The format starts
 * from the saved preference and falls back to QBO when none is stored.
 */
@Composable
fun AccountingExportSheet(
    gymId: String,
    report: PaymentsReport,
    onProblem: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val shareHost = LocalFileShare.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read once when the sheet enters composition; a later gymId change keeps the current choice.
    val selected = remember {
        // Any throw while reading the stored preference counts as no preference, so the sheet
        // still opens.
        val saved = try { AppContainer.preferences().prefs.getString("gym.accounting.format", null) } catch (e: Throwable) { null }
        // A stored id that matches no format also falls back to QBO.
        mutableStateOf(AccountingFormat.entries.find { it.id == saved } ?: AccountingFormat.Qbo)
    }
    val error = remember { mutableStateOf<Map<String, Account>?>(null) }
    val busy = remember { mutableStateOf(false) }
    LaunchedEffect(gymId) {
        // A different gym starts without a stale error.
        error.value = null
    }
    val summary = remember(report) { Accounting.summarize(report) }
    // Sheet body, rebuilt only when one of its inputs changes.
    val content = remember(gymId, shareHost, report, summary, scope, context, onProblem, onDismiss) {
        GymListContent(context, selected, busy, error, summary, report, gymId, onDismiss, onProblem, scope, shareHost)
    }

    ActionButton(
        "Export for accounting",
        onDismiss,
        "Close",
        content = content
    )
}
