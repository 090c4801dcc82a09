package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.ui.LeaderboardState

/** Reloads the leaderboard's tests for the gym. */
internal suspend fun loadLeaderboardTestsAction(
    effectiveGym: String?,
    state: MutableState<LeaderboardState>,
) {
    // A null gym is passed through unchanged.
    loadLeaderboardTests(effectiveGym, state)
}
