package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymState as GymAccountState
import com.ralnodor.app.feature.gym.GymMembershipRoute
import com.ralnodor.app.feature.gym.billing.MembershipDemo
import com.ralnodor.app.feature.gym.billing.MembershipSamples
import com.ralnodor.app.feature.gym.model.GymRole

// ─── Member screen demo deep link ────────────────────────────────────────────
// Opens the membership screen at the given demo stage for the first gym where
// the user is a member.

internal fun handleMembershipDemo(nav: NavHostController, membershipDemo: MembershipDemo.Stage?, state: GymAccountState) {
    val stage = membershipDemo ?: return
    // This picks the first membership with the Member role, not simply the first. If there is
    // none, nothing happens.
    val gymId = state.memberships
        .firstOrNull { it.role == GymRole.Member }
        ?.gym?.id ?: return
    // State is cleared and the stage is set before navigating, so the screen reads the chosen
    // stage.
    MembershipSamples.stateFlow.value = null
    MembershipSamples.stage = stage
    nav.navigate(GymMembershipRoute(gymId))
}
