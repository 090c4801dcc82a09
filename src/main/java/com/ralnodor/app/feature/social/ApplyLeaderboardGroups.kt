package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GroupsData
import com.ralnodor.app.feature.social.ui.LeaderboardState

/** Mirror the shared groups data into the leaderboard's visible state.
 *  Skips null so the last known groups stay visible. */
internal fun applyLeaderboardGroups(
    data: GroupsData?,
    state: MutableState<LeaderboardState>,
) {
    if (data == null) return
    // Only groups is replaced. Every other leaderboard field keeps its current value.
    state.value = state.value.copy(groups = data.groups)
}
