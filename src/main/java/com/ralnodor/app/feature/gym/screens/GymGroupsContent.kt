/*
 * Renders the gym screen's Groups section. GymGroupsItem wraps the content in a titled GymSection
 * for a lazy list. GymGroupsContent fills that section with a state message, one row per group and
 * a closing New Group row. Member counts, the load-failure flag and the busy flag are read from
 * GymViewModel on every composition. Taps and long presses go to ScreenCallbacks, and the
 * onOpenGroup lambda is passed through unchanged to the long-press handler.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.GymState as GymViewModel
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.TypeScale
import com.ralnodor.app.theme.withFont
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.icons.ActionIcons

/**
 * The LazyItemScope receiver lets this be called from a lazy list item block, and GymSection's
 * content block supplies the ColumnScope receiver that GymGroupsContent needs.
 */
@Composable
fun LazyItemScope.GymGroupsItem(
    groups: List<GymGroup>,
    viewModel: GymViewModel,
    colors: AppColors,
    actions: ScreenCallbacks,
    onOpenGroup: () -> Unit
) {
    GymUiComponents.GymSection(
        title = "Groups",
        subtitle = "Touch and hold a group to rename or delete it."
    ) {
        GymGroupsContent(groups, viewModel, colors, actions, onOpenGroup)
    }
}

@Composable
fun ColumnScope.GymGroupsContent(
    groups: List<GymGroup>,
    viewModel: GymViewModel,
    colors: AppColors,
    actions: ScreenCallbacks,
    onOpenGroup: () -> Unit
) {
    // The error appears only when there are no groups and loading failed, so any groups that are
    // present are listed and no error is shown.
    if (groups.isEmpty() && viewModel.groupsLoadFailed) {
        ErrorRetryRow("Couldn't load your groups.", remember<suspend () -> Unit> { {} })
    } else if (groups.isEmpty()) {
        Text(
            "No groups yet. Make one for each class or list of clients.",
            modifier = Modifier.padding(GymUiComponents.contentPadding),
            color = colors.onSurfaceVariant,
            style = TypeScale.bodyMedium
        )
    }
    // Dividers go between rows and never before the first one, so n groups get n minus one
    // dividers here.
    groups.forEachIndexed { index, group ->
        if (index > 0) GymUiComponents.SectionDivider()
        // The count comes from the view model for each group: 1 gives "1 member", 0 gives "0
        // members" and 3 gives "3 members".
        val count = viewModel.getGroupMemberIds(group.id).size
        val memberText = if (count == 1) "1 member" else "$count members"
        // A tap opens the group through actions.onOpenGroup, and a long press calls onGroupActions
        // with the group.
        Row(
            modifier = GymUiComponents.rowClickable(
                Modifier.fillMaxWidth(),
                onClick = { (actions.onOpenGroup as (Any?) -> Unit)(group) },
                onLongClick = { (actions.onGroupActions as (Any?) -> Unit)(group) }
            ).padding(GymUiComponents.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                Text(group.name, color = colors.onSurface, style = withFont(TypeScale.bodyLarge, FontWeight.W600))
                Text(memberText, color = colors.onSurfaceVariant, style = TypeScale.labelMedium)
            }
            GymUiComponents.InfoIcon()
        }
    }
    // This extra divider separates the last group from New Group. It is skipped for an empty list,
    // so the empty or error message sits directly above the button.
    if (groups.isNotEmpty()) {
        GymUiComponents.SectionDivider()
    }
    // New Group is disabled while viewModel.isBusy is true, and the row keeps a touch height of at
    // least 44dp.
    Row(
        modifier = AppComponents.tappable(
            Modifier.fillMaxWidth(),
            onClick = actions.onNewGroup,
            enabled = !viewModel.isBusy
        )
            .defaultMinSize(minHeight = 44.dp)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Icon(ActionIcons.add(), contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.primary)
        Text("New Group", color = colors.primary, style = withFont(TypeScale.bodyLarge, FontWeight.W600))
    }
}
