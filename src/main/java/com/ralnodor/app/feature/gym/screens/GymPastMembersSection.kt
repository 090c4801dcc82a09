/*
 * Renders a single tappable Past Members row inside a GymSection with no title, showing the label,
 * the number of past members and an info icon. GymPastMembersItem is the entry point for the lazy
 * list. A tap anywhere on the row calls actions.onOpenPastMembers, and the list itself is used
 * only for its size.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.backend.GymMember
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.TypeScale
import com.ralnodor.app.theme.withFont
import com.ralnodor.app.ui.components.AppComponents

@Composable
fun LazyItemScope.GymPastMembersItem(
    actions: ScreenCallbacks,
    colors: AppColors,
    pastMembers: List<GymMember>
) {
    GymUiComponents.GymSection {
        GymPastMembersSection(actions, colors, pastMembers)
    }
}

@Composable
fun ColumnScope.GymPastMembersSection(
    actions: ScreenCallbacks,
    colors: AppColors,
    pastMembers: List<GymMember>
) {
    // The whole full-width row is the tap target, padded with the section's shared content
    // padding.
    Row(
        modifier = AppComponents.tappable(Modifier.fillMaxWidth(), onClick = actions.onOpenPastMembers)
            .padding(GymUiComponents.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes all leftover width through weight(1f), which pushes the count and icon
        // to the right edge.
        Text(
            "Past Members",
            modifier = Modifier.weight(1f),
            color = colors.onSurface,
            style = withFont(TypeScale.bodyLarge, FontWeight.W600)
        )
        // An empty list shows "0", so the row still renders when there are no past members.
        Text(pastMembers.size.toString(), color = colors.onSurfaceVariant, style = TypeScale.bodyLarge)
        // The fixed 8dp gap keeps the count from touching the info icon.
        Spacer(Modifier.width(8.dp))
        GymUiComponents.InfoIcon()
    }
}
