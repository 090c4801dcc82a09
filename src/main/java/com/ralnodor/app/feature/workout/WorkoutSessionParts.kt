package com.ralnodor.app.feature.workout

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FitnessCenter
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.model.displayName
import com.ralnodor.app.ui.components.pressable
import theme.AppType
import theme.LocalAppColors
import theme.withWeight

/** A chevron pointing down while expanded and right while collapsed. */
@Composable
fun ExpandChevron(collapsed: Boolean, tint: Color) {
    val angle by animateFloatAsState(if (collapsed) -90f else 0f, tween(200), label = "chevron")
    Icon(Icons.Outlined.KeyboardArrowDown, contentDescription = null, modifier = Modifier.size(14.dp).rotate(angle), tint = tint)
}

/** A small rounded tag, with an optional leading icon. */
@Composable
fun TagChip(text: String, icon: ImageVector?) {
    val colors = LocalAppColors.current
    Row(
        Modifier.clip(CircleShape).background(colors.chip).padding(horizontal = 8.dp, vertical = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(10.dp), tint = colors.textMuted)
        Text(text, color = colors.textMuted, maxLines = 1, style = AppType.caption.withWeight(FontWeight.SemiBold))
    }
}

/** A collapsed group's one-line preview: its movements' names. */
@Composable
fun CollapsedPreview(items: List<WorkoutItemFull>, modifier: Modifier = Modifier) {
    Text(
        items.joinToString(" \u00b7 ") { displayName(it) },
        modifier = modifier,
        color = LocalAppColors.current.textMuted,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = AppType.caption,
    )
}

/** A section's heading, with an optional leading icon. */
@Composable
fun SectionHeader(title: String, icon: ImageVector?) {
    val colors = LocalAppColors.current
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = colors.accent)
        Text(
            title,
            modifier = Modifier.semantics { heading() },
            color = colors.text,
            style = AppType.sectionTitle.withWeight(FontWeight.Bold),
        )
    }
}

/** The session screen's tool buttons: percentages, plates and the timer. */
@Composable
fun SessionTopBarActions(actions: WorkoutScreenCallbacks) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconLabelButton(Icons.Outlined.Percent, "Percentages", actions.onPercent)
        IconLabelButton(Icons.Outlined.FitnessCenter, "Plates", actions.onPlates)
        IconLabelButton(Icons.Outlined.Timer, "Timer", actions.onTimer)
    }
}

/**
 * A scored block's score line: the logged score, or a prompt to log one, opening the score sheet;
 * with a gym group, a link to the group's whiteboard. [readOnly] shows the score without the sheet.
 */
@Composable
fun ScoreEntry(
    block: com.ralnodor.app.data.model.WorkoutBlock,
    title: String,
    score: com.ralnodor.app.data.model.BlockScore?,
    hasGroup: Boolean,
    onSave: (com.ralnodor.app.data.model.BlockScore) -> Unit,
    onSeeWhiteboard: () -> Unit,
    modifier: Modifier?,
    readOnly: Boolean,
) {
    val kind = block.scoreKind ?: return
    val colors = LocalAppColors.current
    var editing by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    Row(
        (modifier ?: Modifier).clip(CircleShape).background(colors.chip).padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            score?.valueText ?: "Log ${kind.title.lowercase()} score",
            modifier = if (readOnly) Modifier else Modifier.pressable(onClick = { editing = true }),
            color = if (score != null) colors.text else colors.accent,
            style = AppType.body.withWeight(FontWeight.SemiBold),
        )
        if (hasGroup) {
            Text(
                "Whiteboard",
                modifier = Modifier.pressable(onClick = onSeeWhiteboard),
                color = colors.accent,
                style = AppType.caption.withWeight(FontWeight.SemiBold),
            )
        }
    }
    if (editing) {
        com.ralnodor.app.feature.social.ui.ScoreEntrySheet(title, kind, score, { editing = false }) { newScore ->
            editing = false
            onSave(newScore)
        }
    }
}
