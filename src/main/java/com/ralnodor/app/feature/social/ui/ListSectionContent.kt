/*
 * Two settings rows, each a label beside a switch inside a grouped section: one for community chat
 * and challenges, one for notifications with a short description under its title. Both take the
 * checked value from SocialSettingsState, hand changes straight to the caller's onToggle and pass
 * !state.busy as the switch's enabled flag, so the caller owns the state and decides when toggling
 * is allowed.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.AppSwitch
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TypeScale

/** Toggle for chat and challenges with everyone. */
@Composable
internal fun CommunitySection(
    theme: AppColors,
    state: SocialSettingsState,
    onToggle: (Boolean) -> Unit,
) {
    GroupedSection {
        ListRow {
            // Weighted to fill the space the spacer and switch leave, so the switch stays at the
            // row's end however long the text is.
            Text(
                text = "Chat and challenges for everyone",
                modifier = Modifier.weight(1f),
                color = theme.secondary,
                style = TypeScale.displayLarge,
            )
            Spacer(Modifier.width(Dimens.small))
            AppSwitch(
                checked = state.communityEnabled,
                onCheckedChange = onToggle,
                enabled = !state.busy,
            )
        }
    }
}

/** Notifications toggle. */
@Composable
internal fun NotificationsSection(
    theme: AppColors,
    state: SocialSettingsState,
    onToggle: (Boolean) -> Unit,
) {
    GroupedSection {
        ListRow {
            // Title and description stack 2dp apart in one weighted column, so both lines share
            // the width the spacer and switch leave.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = "Notifications",
                    color = theme.secondary,
                    style = TypeScale.displayLarge,
                )
                Text(
                    text = "Messages, callouts and challenges here.",
                    color = theme.tertiary,
                    style = TypeScale.labelMedium,
                )
            }
            Spacer(Modifier.width(Dimens.small))
            AppSwitch(
                checked = state.notificationsEnabled,
                onCheckedChange = onToggle,
                enabled = !state.busy,
            )
        }
    }
}
