/*
 * Draws a superset block as a bordered column. Its header holds the tappable title area, a
 * Show/Hide text toggle and action icons, and its body lists each exercise with its per-set
 * summary. The caller owns selection: a title tap calls onSelect or onDeselect according to
 * selected, and selected itself only changes the border colour. While selecting, the title and
 * toggle presses are disabled and the header and history buttons are hidden. Collapsed hides the
 * body and flips the toggle label.
 */
package widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.model.exerciseName
import com.ralnodor.app.data.model.perSetSummary
import com.ralnodor.app.ui.components.IconActionButton
import com.ralnodor.app.ui.components.wodPress
import theme.LocalWodColors
import theme.WodShapes
import theme.WodType
import theme.withWeight

/**
 * A superset of the workout builder: its title (and the hero WOD its movements make, if any) over
 * its exercises, hidden while [collapsed]. A tap on the title selects the superset so single rows
 * can join it, or deselects it when [selected]; Show/Hide toggles the list. [onAddSelected], when
 * given, adds this superset's exercises to the selected one.
 */
@Composable
fun SupersetRow(
    title: String,
    heroName: String?,
    rows: List<WorkoutItemFull>,
    onRemove: () -> Unit,
    onAddSelected: (() -> Unit)?,
    selected: Boolean,
    onSelect: () -> Unit,
    onDeselect: () -> Unit,
    collapsed: Boolean,
    onToggleCollapse: () -> Unit,
    selecting: Boolean,
    modifier: Modifier = Modifier,
    allowGrouping: Boolean = true,
    onShowHistory: ((WorkoutItemFull) -> Unit)? = null
) {
    val colors = LocalWodColors.current
    // The border is always drawn 2 dp wide, transparent when not selected, so selecting a superset
    // recolours the outline without changing the block's size.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(2.dp, if (selected) colors.primary else Color.Transparent, WodShapes.small)
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title press works only when grouping is allowed and no rows are being picked.
            // With allowGrouping false the title is never tappable, whatever selected says.
            Column(
                Modifier.weight(1f).wodPress(
                    { if (selected) onDeselect() else onSelect() },
                    enabled = allowGrouping && !selecting
                )
            ) {
                Text(title, color = colors.textPrimary, style = WodType.label.withWeight(FontWeight.SemiBold), maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The hero line appears only for a non-null heroName; an empty string still takes
                // up a line.
                heroName?.let { Text(it, color = colors.accent, style = WodType.caption, maxLines = 1) }
            }
            // The toggle depends only on selecting, not on allowGrouping, so collapsing still
            // works when grouping is turned off.
            Text(
                if (collapsed) "Show" else "Hide",
                modifier = Modifier.wodPress(onToggleCollapse, enabled = !selecting).padding(horizontal = 8.dp),
                color = colors.primary,
                style = WodType.caption
            )
            // Header buttons hide together while selecting. Remove shows whenever they are
            // visible, and Add only when onAddSelected is given.
            if (!selecting) {
                if (onAddSelected != null) {
                    IconActionButton(icon = Icons.Default.Add, contentDescription = "Add $title to the selected superset", onClick = onAddSelected, tint = colors.primary)
                }
                IconActionButton(icon = Icons.Default.Close, contentDescription = "Remove $title", onClick = onRemove, tint = colors.textSecondary)
            }
        }
        // Rows are drawn in list order; an empty list leaves the header with nothing beneath it,
        // even when expanded.
        if (!collapsed) {
            rows.forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The name takes the spare width and is ellipsised. The unweighted summary is
                    // measured first, so it keeps its full width.
                    Text(row.exerciseName, Modifier.weight(1f), color = colors.textPrimary, style = WodType.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(perSetSummary(row.item), color = colors.textSecondary, style = WodType.caption, maxLines = 1)
                    // The history button passes the row itself to the caller and hides while
                    // selecting, like the header buttons.
                    if (onShowHistory != null && !selecting) {
                        IconActionButton(icon = Icons.Default.DateRange, contentDescription = "History of ${row.exerciseName}", onClick = { onShowHistory(row) }, tint = colors.textSecondary)
                    }
                }
            }
        }
    }
}
