/*
 * Immutable snapshot of what the scoreboard screen shows: whiteboard rows, a load or connection
 * phase, optional turnout, and flags for a bump-all action that is running or has failed.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.WhiteboardRow
import com.ralnodor.app.feature.social.data.WorkoutTurnout

/** Everything the scoreboard screen renders. */
data class ScoreboardState(
    val rows: List<WhiteboardRow> = emptyList(),
    val phase: Phase = Phase.Loading,
    val turnout: WorkoutTurnout? = null,
    val bumpingAll: Boolean = false,
    val bumpAllFailed: Boolean = false,
) {
    enum class Phase { Loading, Live, Reconnecting, Offline, Loaded, Failed }
}
