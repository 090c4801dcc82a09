/*
 * Lets the user tick groups of the target's gym in a bottom sheet. The account state is collected
 * here; it supplies the gym's groups and the summary of who is reached. Each row tap builds a new
 * target, with the group added or removed, and hands it straight to onChange. The sheet keeps no
 * selection of its own, so the ticks only move once the caller passes the new target back in.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.nav.SendTarget
import com.ralnodor.app.ui.components.AppBottomSheet
import com.ralnodor.app.ui.components.pressable
import theme.AppTypography
import theme.LocalAppColors

/**
 * Picks who a workout goes to: the groups of the target's gym, each tapped in or out of [target].
 * Every change is handed to [onChange] at once; the summary line counts the people reached.
 */
@Composable
fun SendTargetSheet(target: SendTarget, onChange: (SendTarget) -> Unit, onDismiss: () -> Unit) {
    // Collected with the lifecycle, so the sheet redraws when groups or memberships change.
    val state by GymAccount.state.collectAsStateWithLifecycle()
    val colors = LocalAppColors.current
    // A null gym id leaves the sheet with only its title and summary.
    val gymId = GymRecipients.groupIdFor(target, state)
    AppBottomSheet(onDismiss = onDismiss) {
        Text("Send to", modifier = Modifier.padding(horizontal = 20.dp), style = AppTypography.title)
        Text(
            "Sending to: " + GymRecipients.summaryText(target, state),
            modifier = Modifier.padding(start = 20.dp, top = 8.dp, bottom = 8.dp),
            color = colors.mutedText,
            style = AppTypography.caption,
        )
        gymId?.let { state.getGroupsForGym(it) }.orEmpty().forEach { group ->
            val chosen = group.id in target.groups
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .pressable({
                        // This toggles the group: with groups {a}, tapping a gives {} and tapping
                        // b gives {a, b}.
                        val groups = if (chosen) target.groups - group.id else target.groups + group.id
                        // The gym id is set as well, so the target names the gym whose groups were
                        // listed.
                        onChange(target.copy(gymId = gymId, groups = groups))
                    })
                    .padding(horizontal = 20.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null handler the checkbox only shows the state, and the row's pressable
                // takes the tap.
                Checkbox(checked = chosen, onCheckedChange = null)
                Text(group.name, style = AppTypography.body)
            }
        }
    }
}
