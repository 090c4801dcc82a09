package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.ui.LeaderboardState

/** Reloads the leaderboard for the gym, passing [serial] along to the load. */
internal suspend fun loadLeaderboardAction(
    effectiveGym: String?,
    state: MutableState<LeaderboardState>,
    serial: MutableIntState,
) {
    // The same serial counter is shared with the other leaderboard loads.
    loadLeaderboard(effectiveGym, state, serial)
}
