package widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalWaiverFormState
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.Badge
import com.ralnodor.app.ui.components.GymChip

// Shared widgets under the names the screens import.

@Composable
fun ScoreBadge(text: String, modifier: Modifier = Modifier) = Badge(text, modifier)

@Composable
fun OptionChips(options: List<String>, selected: String?, onSelected: (String) -> Unit, modifier: Modifier = Modifier) =
    AppComponents.SegmentedPicker(options, selected, onSelected, modifier = modifier)

/** A titled group with a caption under it. */
@Composable
fun SettingsSection(title: String, caption: String? = null, content: @Composable ColumnScope.() -> Unit) =
    com.ralnodor.app.ui.components.SettingsSectionContent(title, caption, content)

@Composable
fun ActionButton(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    GymChip(text = text, onClick = onClick, modifier = modifier, enabled = enabled, selected = selected)

/** A date picker in a dialog: starts on [date] (today when null), hands the pick on, then closes. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DatePickerSheet(date: java.time.LocalDate?, onPick: (java.time.LocalDate) -> Unit, onDismiss: () -> Unit) {
    val start = date ?: java.time.LocalDate.now()
    val state = androidx.compose.material3.rememberDatePickerState(
        initialSelectedDateMillis = start.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli(),
    )
    androidx.compose.material3.DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AppComponents.TextActionButton(text = "Done", onClick = {
                state.selectedDateMillis?.let {
                    onPick(java.time.Instant.ofEpochMilli(it).atZone(java.time.ZoneOffset.UTC).toLocalDate())
                }
                onDismiss()
            })
        },
        dismissButton = { AppComponents.TextActionButton(text = "Cancel", onClick = onDismiss) },
    ) {
        androidx.compose.material3.DatePicker(state)
    }
}

/** One button of an action dialog: its label, whether it destroys something (drawn in the error colour), and what it runs. */
data class DialogAction(val label: String, val destructive: Boolean, val onClick: () -> Unit)

/** A dialog offering [actions] under a title and message, beside a cancel button; an action runs, then the dialog closes. */
@Composable
fun ConfirmDialog(title: String, message: String?, actions: List<DialogAction>, onDismiss: () -> Unit, cancelLabel: String = "Cancel") {
    val colors = LocalWaiverFormState.current
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = colors.surface,
        title = { Text(title, style = app.theme.headlineLarge, color = colors.textPrimary) },
        text = message?.let { { Text(it, style = app.theme.bodyMedium, color = colors.textSecondary) } },
        confirmButton = {
            actions.forEach { action ->
                TextButton(onClick = { action.onClick(); onDismiss() }) {
                    Text(
                        action.label,
                        style = app.theme.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                        color = if (action.destructive) colors.error else colors.primary,
                    )
                }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(cancelLabel, style = app.theme.bodyLarge, color = colors.textSecondary) } },
    )
}
