/*
 * Lays out ended memberships as one section inside a lazy list. The public entry remembers a
 * list-content lambda with a single item, and that item wraps the rows in a section whose footer
 * explains restoring. Each row shows the member's name and ended label, plus a Restore action
 * unless the member left on their own. Busy state travels as a State holder and is read only at
 * the button.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymMembershipEndedBy
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import app.gym.model.GymRosterEntry
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/** Rows for ended memberships, each with a Restore button unless the member left on their own. */
@Composable
private fun ColumnScope.LeftMemberSectionContent(
    gymStateHolder: State<GymState>,
    gymCode: String,
    endedMembers: List<GymRosterEntry>,
    theme: AppColors,
) {
    endedMembers.forEachIndexed { index, entry ->
        if (index > 0) GymUiComponents.RowDivider()
        Row(Modifier.fillMaxWidth().padding(GymUiComponents.rowPadding), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(entry.displayName, style = TypeScale.bodySmall, color = theme.text)
                Text(entry.endedLabel, style = FontStyles.withFontWeight(TypeScale.labelMedium, FontWeight.Medium), color = theme.text)
            }
            // Members who ended their own membership get no button; the footer tells them they can
            // rejoin with the code instead.
            if (entry.endedBy != GymMembershipEndedBy.Self) {
                // The action is remembered per gym code and entry, so the button gets a new
                // callback only when one of those changes.
                val launchRestoreAction: () -> Unit = remember(gymCode, entry) { RosterLaunchAction(gymCode, entry, 3) }
                // Reading gymStateHolder.value here subscribes just this row to isBusy, so every
                // Restore button is disabled while the gym state is busy.
                AppComponents.actionButton(
                    label = "Restore",
                    onClick = launchRestoreAction,
                    enabled = !gymStateHolder.value.isBusy,
                    labelStyle = FontStyles.withFontWeight(TypeScale.labelLarge, FontWeight.SemiBold),
                )
            }
        }
    }
}

/**
 * Wraps the ended rows in one section whose footer says where a restored member goes.
 */
@Composable
private fun LazyItemScope.DormantEndedSectionContent(
    endedMembers: List<GymRosterEntry>,
    gymCode: String,
    theme: AppColors,
    gymStateHolder: State<GymState>,
) {
    GymUiComponents.GymSection(
        footer = "Restore puts someone back under Wants to Join, where you can approve them. Anyone who left on their own can join again with your code.",
    ) {
        LeftMemberSectionContent(
            gymStateHolder = gymStateHolder,
            gymCode = gymCode,
            endedMembers = endedMembers,
            theme = theme,
        )
    }
}

/** Lazy list holding the section of ended memberships. */
@Composable
internal fun ColumnScope.EndedMembersContent(
    gymStateHolder: State<GymState>,
    gymCode: String,
    endedMembers: List<GymRosterEntry>,
    theme: AppColors,
) {
    // The lambda is keyed on the State holder itself rather than its value, so it is rebuilt only
    // when the list, theme, code or holder changes; busy changes recompose the buttons without
    // rebuilding the list content.
    val listContent = remember<LazyListScope.() -> Unit>(endedMembers, theme, gymCode, gymStateHolder) {
        {
            // The whole section is one lazy item, so all ended rows compose together rather than
            // one item per member.
            item {
                DormantEndedSectionContent(
                    endedMembers = endedMembers,
                    gymCode = gymCode,
                    theme = theme,
                    gymStateHolder = gymStateHolder,
                )
            }
        }
    }
    GymUiComponents.GymList(content = listContent)
}
