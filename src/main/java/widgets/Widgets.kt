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
