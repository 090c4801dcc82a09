/*
 * Draws one exercise row for the workout builder. A weighted text column holds the name and a
 * one-line per-set summary, and optional icon buttons follow it. The caller's selecting flag does
 * two things: it disables the row's own press handler and it hides every button, so while rows are
 * being picked only the caller's selection handling reacts. A null callback drops its button, and
 * the remove button is shown whenever selecting is false.
 */
package widgets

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.model.exerciseName
import com.ralnodor.app.data.model.perSetSummary
import com.ralnodor.app.ui.components.IconActionButton
import com.ralnodor.app.ui.components.wodPress
import theme.LocalWodColors
import theme.WodType

/**
 * One exercise of the workout builder: its name and planned sets; a tap edits it. While rows are
 * being picked ([selecting]) the row takes no taps of its own and shows no buttons. [onPair], when
 * given, starts a new superset with this row; [onShowHistory], when given, opens the exercise's history.
 */
@Composable
fun ExerciseRowItem(
    row: WorkoutItemFull,
    onEdit: () -> Unit,
    onRemove: () -> Unit,
    onJoinSelected: (() -> Unit)?,
    selecting: Boolean,
    modifier: Modifier = Modifier,
    onPair: (() -> Unit)? = null,
    onShowHistory: (() -> Unit)? = null
) {
    // Colours come from a composition local, so the row follows whatever palette the enclosing
    // theme provides.
    val colors = LocalWodColors.current
    Row(
        modifier = modifier.fillMaxWidth().wodPress(onEdit, enabled = !selecting),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the buttons leave, so a long name is cut
        // with an ellipsis instead of pushing the buttons off the row.
        Column(Modifier.weight(1f).padding(vertical = 4.dp)) {
            Text(row.exerciseName, color = colors.textPrimary, style = WodType.label, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The summary is held to one line with the default clip overflow, so an over-long
            // summary is cut off without an ellipsis.
            Text(perSetSummary(row.item), color = colors.textSecondary, style = WodType.caption, maxLines = 1)
        }
        if (!selecting) {
            if (onShowHistory != null) {
                IconActionButton(icon = Icons.Default.DateRange, contentDescription = "History of ${row.exerciseName}", onClick = onShowHistory, tint = colors.textSecondary)
            }
            // onPair and onJoinSelected both use the Add icon. If a caller passes both, two
            // identical-looking buttons appear, told apart only by their content descriptions.
            if (onPair != null) {
                IconActionButton(icon = Icons.Default.Add, contentDescription = "Start a superset with ${row.exerciseName}", onClick = onPair, tint = colors.primary)
            }
            if (onJoinSelected != null) {
                IconActionButton(icon = Icons.Default.Add, contentDescription = "Add to superset", onClick = onJoinSelected, tint = colors.primary)
            }
            // Remove has no null check, so it is always present outside selecting mode.
            IconActionButton(icon = Icons.Default.Close, contentDescription = "Remove ${row.exerciseName}", onClick = onRemove, tint = colors.textSecondary)
        }
    }
}
