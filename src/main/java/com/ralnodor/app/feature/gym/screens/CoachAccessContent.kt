/*
 * Renders the coaching section for one roster member as a single tappable row that either grants
 * or removes coach access. The member's role alone picks the icon, title and caption, so all three
 * branches must stay in step: a Coach gets the removal wording, and any other role gets the grant
 * wording with the member's display name. Taps go straight to onClick. The row passes
 * !state.isBusy to clickableIf, so the caller's busy flag decides whether the row responds.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.GymState as GymUiState
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.RowPadding as contentPadding
import com.ralnodor.app.ui.components.clickableIf
import app.gym.model.GymRosterEntry
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import androidx.compose.material.icons.filled.PersonAdd

@Composable
fun CoachAccessContent(
    state: GymUiState,
    onClick: () -> Unit,
    member: GymRosterEntry,
    colors: AppColors,
) {
    GymSection(
        title = "Coaching",
        footer = "Coaches send workouts. Only you can change the gym."
    ) {
        // Any role other than GymRole.Coach falls into the grant branch, so a newly added role
        // would also show the "Make … a Coach" wording.
        val isCoach = member.role == GymRole.Coach
        val icon = if (isCoach) Icons.Filled.PersonRemove else Icons.Filled.PersonAdd
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableIf(onClick, !state.isBusy)
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The icon is decorative, so contentDescription is null and the title text carries the
            // meaning for accessibility services.
            Icon(icon, contentDescription = null, tint = colors.accent, modifier = Modifier.size(20.dp))
            // weight(1f) lets the text column take all the width left after the 20dp icon and the
            // 12dp gap.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                Text(
                    text = if (isCoach) "Remove Coach Access" else "Make ${member.displayName} a Coach",
                    color = colors.primary,
                    style = FontStyles.defaultTextStyle(TypeScale.titleMedium, FontWeight.SemiBold)
                )
                Text(
                    text = if (isCoach) {
                        "They go back to being a member"
                    } else {
                        "They can send workouts but can't change the gym"
                    },
                    color = colors.secondary,
                    style = TypeScale.bodySmall
                )
            }
        }
    }
}
