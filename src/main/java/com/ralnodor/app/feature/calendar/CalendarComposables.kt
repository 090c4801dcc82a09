package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.isDone
import com.ralnodor.app.ui.components.pressClickable
import icons.ActionIcons
import theme.CardShape
import app.theme.Dimens
import theme.LocalAppColors
import app.theme.TypeScale
import theme.tabular
import theme.withWeight
import app.data2.WorkoutFull

/** A single workout row in the calendar list / day sheet. */
@Composable
fun WorkoutCard(
    full: WorkoutFull,
    dateText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // Progress counts over the flattened item list.
    val items = full.flattenGroups()
    val total = items.size
    val completedLogged = items.count { it.item.isCompleted() }
    val doneCount = items.count { it.item.isDone() }
    // The card counts as complete only when the list is non-empty, every item is done, and at
    // least one item is logged as completed. An empty workout never shows the check mark.
    val allStrengthDone = total > 0 && doneCount == total && completedLogged > 0
    // With zero items done, the card falls through to the plain exercise count.
    val inProgress = doneCount > 0 && !allStrengthDone
    // Only an empty title is replaced. A whitespace-only title is shown as is.
    val title = full.workout.title.ifEmpty { "Untitled workout" }
    // Accessibility label: one readable sentence covering title, date and status,
    // instead of each <Text> node read separately by TalkBack.
    val accessibilityLabel = when {
        allStrengthDone -> "$title, $dateText, completed"
        // The spoken count uses completedLogged, while the visible counter uses doneCount, so the
        // two can differ.
        inProgress -> "$title, $dateText, in progress, $completedLogged of $total done"
        else -> "$title, $dateText, $total exercises"
    }
    // Order matters here. alpha comes first so the border is dimmed too. pressClickable sits
    // before padding so the whole card is the touch target. defaultMinSize sits before padding, so
    // the 44dp minimum includes the 14dp padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (allStrengthDone) 0.55f else 1f)
            .clip(CardShape)
            .background(colors.surface)
            .border(1.5.dp, filterBorderColor(sourceOf(full.workout)), CardShape)
            .pressClickable(ripple = false, onClick = onClick)
            .defaultMinSize(minHeight = 44.dp)
            .padding(14.dp)
            .clearAndSetSemantics {
                contentDescription = accessibilityLabel
                // clearAndSetSemantics drops the click action that pressClickable exposes, so it
                // is re-added here. Returning true reports the action as handled.
                onClick(label = null) {
                    onClick.invoke()
                    true
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(title, color = colors.onSurface,
                style = TypeScale.titleSmall.withWeight(FontWeight.SemiBold))
            // Second line: date · tag
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(dateText, color = colors.onSurfaceVariant, style = TypeScale.caption)
                // The "·" separator is drawn only when there is a tag to follow it.
                if (full.workout.clientTag.isNotEmpty()) {
                    Text("·", color = colors.onSurfaceVariant, style = TypeScale.caption)
                    Text(full.workout.clientTag, color = colors.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = TypeScale.caption)
                }
            }
            // Source line: origin icon + who sent it
            val src = describeSource(full.workout)
            if (src != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(src.icon, contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = sourceColor(sourceOf(full.workout)))
                    // When sentByName is present, it replaces the source text. An empty name would
                    // read "From ".
                    val from = full.workout.sentByName
                        ?.let { "From $it" } ?: src.text
                    Text(from, color = sourceColor(sourceOf(full.workout)),
                        style = TypeScale.label.withWeight(FontWeight.SemiBold))
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        val countStyle = TypeScale.titleSmall.withWeight(FontWeight.Bold).tabular()
        if (allStrengthDone) {
            Icon(ActionIcons.Check, null,
                modifier = Modifier.size(19.dp),
                tint = colors.primary)
        } else if (inProgress) {
            Row {
                Text("$doneCount", color = colors.primary, style = countStyle)
                Text("$total/", color = colors.onSurfaceVariant, style = countStyle)
            }
        } else {
            // Only exactly 1 takes the singular, so an empty workout reads "0 exercises".
            Text(if (total == 1) "1 exercise" else "$total exercises",
                color = colors.primary,
                style = TypeScale.labelLarge.withWeight(FontWeight.SemiBold).tabular())
        }
        Spacer(Modifier.width(Dimens.gap))
        Icon(
            ActionIcons.More,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colors.onSurfaceVariant,
        )
    }
}

@Composable
fun UndoDeleteBar(
    count: Int,
    onUndo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val c = LocalAppColors.current
    // The first two paddings sit outside clip and background, so they act as an outer margin. The
    // last start padding insets the text inside the card.
    Row(
        modifier = modifier
            .padding(horizontal = Dimens.cardPadding)
            .padding(bottom = Dimens.gap)
            .fillMaxWidth()
            .clip(CardShape)
            .background(c.surface)
            .border(width = 1.dp, color = c.outline, shape = CardShape)
            .padding(start = Dimens.innerPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A count of 0 or 1 both read "Workout deleted".
        Text(
            if (count > 1) "$count workouts deleted" else "Workout deleted",
            modifier = Modifier.weight(1f),
            color = c.onSurface,
            style = TypeScale.labelLarge.withWeight(FontWeight.Medium),
        )
        Text(
            "Undo",
            modifier = Modifier.pressClickable(onClick = onUndo),
            color = c.primary,
            style = TypeScale.labelLarge.withWeight(FontWeight.SemiBold),
        )
    }
}
