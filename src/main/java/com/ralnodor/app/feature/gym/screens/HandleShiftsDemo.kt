package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymState as GymAccountState
import com.ralnodor.app.feature.gym.GymShiftsRoute
import com.ralnodor.app.feature.gym.shifts.ShiftStateHolder

// ─── Shift demo deep link ────────────────────────────────────────────────────
// Clears the shift state holder and opens the shifts screen for the gym of the
// first membership.

internal fun handleShiftsDemo(nav: NavHostController, shiftsDemo: String?, state: GymAccountState) {
    // A null link means no demo, so nothing is reset and nothing opens.
    val demo = shiftsDemo ?: return
    // The first membership is used whatever its role. With no memberships this does nothing.
    val gymId = state.memberships.firstOrNull()?.gym?.id ?: return
    ShiftStateHolder.errorFlow.value = null
    nav.navigate(GymShiftsRoute(gymId))
}
