package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.pressClickable
import icons.ActionIcons
import app.theme.ActionMenuDefaults
import app.theme.Dimens
import app.theme.FontStyles
import theme.LocalColorScheme
import app.theme.TypeScale

@Composable
fun AllWorkoutsCard(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The spoken description uses this title as written, while the visible label shows it
    // uppercased.
    val title = "All Workouts"
    val hint = "Opens every saved workout in one list"
    val c = LocalColorScheme.current
    // Clipping before background keeps the fill inside the card shape, and padding after
    // pressClickable keeps the padded area inside the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ActionMenuDefaults.shape)
            .background(c.surface)
            .pressClickable(onClick)
            .padding(16.dp)
            .semantics { contentDescription = "$title. $hint" },
        horizontalArrangement = Arrangement.spacedBy(Dimens.cardContentGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon tile on the leading edge
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(ActionMenuDefaults.iconShape)
                .background(c.iconContainer),
            contentAlignment = Alignment.Center
        ) {
            // The icons pass null because the row's description already names the card, so they
            // add no separate label.
            Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = c.iconTint)
        }
        // The weight takes all leftover width, pushing the chevron to the trailing edge.
        Text(
            title.uppercase(),
            Modifier.weight(1f),
            color = c.onSurface,
            style = FontStyles.withWeight(TypeScale.labelLarge, FontWeight.W700)
        )
        Icon(ActionIcons.chevron(), contentDescription = null, modifier = Modifier.size(20.dp), tint = c.chevronTint)
    }
}

@Composable
fun DayItemsSection(
    state: CalendarState,
    callbacks: CalendarCallbacks,
    modifier: Modifier
) {
    val c = LocalColorScheme.current
    val haptic = rememberViewHolder()
    // Source chips — the selected filter is highlighted.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.sessionCardGap)
    ) {
        // A null chip list renders an empty scrolling row. Selection compares filters by equality,
        // so chips sharing a filter highlight together.
        state.sourceChips?.forEach { chip ->
            val isSelected = state.sourceFilter == chip.filter
            // No custom tint for Accent chips; Coach and Plan use their theme colors
            val customTint: Color? = when (chip.tint) {
                SourceChip.Tint.Accent -> null
                SourceChip.Tint.Coach -> c.coachTint
                SourceChip.Tint.Plan -> c.planTint
            }
            // The haptic tap fires before the source callback.
            ActionButton(
                title = chip.title,
                selected = isSelected,
                tint = customTint,
                modifier = Modifier.semantics { contentDescription = chip.title },
                onClick = { haptic.tap(); callbacks.selectSource(chip.filter) }
            )
        }
    }
}
