/*
 * Runs the tests load and then the leaderboard load one after the other, raising refreshing before
 * them and lowering it after.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.ui.LeaderboardState

/** Re-runs both loads, with [refreshing] set while they run. */
internal suspend fun refreshLeaderboard(
    refreshing: MutableState<Boolean>,
    effectiveGym: String?,
    state: MutableState<LeaderboardState>,
    serial: MutableIntState,
) {
    // Set before either load starts, so the flag stays up for both of them.
    refreshing.value = true
    loadLeaderboardTests(effectiveGym, state)
    loadLeaderboard(effectiveGym, state, serial)
    refreshing.value = false
}
