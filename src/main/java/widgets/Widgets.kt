package widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
