package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.gym.model.GymMembership
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import theme.LocalAppColors

/** The badge text of a membership: the role while active, else how it stands. */
fun membershipLabel(membership: GymMembership): String = when (membership.status) {
    GymMemberStatus.Active -> membership.role.label
    GymMemberStatus.Pending -> membership.status.label
    GymMemberStatus.Removed -> membership.endedLabel
}

/** The badge colour: accent while active, muted while pending, error once ended. */
@Composable
fun membershipColor(membership: GymMembership): Color = when (membership.status) {
    GymMemberStatus.Active -> LocalAppColors.current.accent
    GymMemberStatus.Pending -> LocalAppColors.current.muted
    GymMemberStatus.Removed -> LocalAppColors.current.error
}
