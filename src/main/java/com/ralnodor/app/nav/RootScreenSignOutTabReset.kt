package com.ralnodor.app.nav

import androidx.compose.runtime.State

/** A signed-out user can't stay on the Gym or Me tab; fall back to Program. */
internal suspend fun signOutTabReset(
    signedIn: Boolean,
    selected: State<AppTab>
) {
    // Signed-in users, and signed-out users already on another tab, keep their tab.
    if (signedIn || (selected.value != AppTab.Gym && selected.value != AppTab.Me)) return
    val tabKey = AppTab.Program
    TabNavigator.selectTab(tabKey)
}
