/*
 * Shows fee-collection progress as one section: a "done of total" subtitle, a footer that depends
 * on whether any fees are set, and a caller-built row for each member.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.gym.model.GymRosterEntry

/** Fee-collection progress section: how many members are done, with their rows below. */
@Composable
internal fun GymProgressCard(
    doneCount: Int,
    members: List<GymRosterEntry>,
    fees: List<Int>,
    gymState: GymState,
    memberRowContent: @Composable (GymRosterEntry) -> Unit,
    onMemberTap: (GymRosterEntry) -> Unit,
) {
    val total = members.size
    // doneCount comes from the caller as is, so 3 done among 8 members reads "3 of 8 done".
    val summary = "$doneCount of $total done"
    val help = if (fees.isEmpty()) {
        "Set your monthly fees above. They show up when you tap a member."
    } else {
        "Tap a member to mark what they paid. A free month counts as done and adds nothing to the total."
    }
    GymUiComponents.GymSection(
        subtitle = summary,
        footer = help,
    ) {
        members.forEachIndexed { index, member ->
            if (index > 0) GymUiComponents.RowDivider()
            memberRowContent(member)
        }
    }
}
