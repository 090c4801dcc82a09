package com.ralnodor.app.feature.social

import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.ui.ScoreboardState
import java.util.concurrent.CancellationException

internal suspend fun runLoad(
    loader: BoardLoader,
    key: String,
    workout: PublishedWorkout,
    copy: WorkoutEntity?,
    userId: String?,
    isStaff: Boolean,
) {
    try {
        // Push my score history before reading the board.
        if (copy != null && userId != null) GroupsApi.sendScores(copy, userId)
        val rows = GroupsApi.whiteboard(workout.id)
        val cur = loader.cache[key] ?: ScoreboardState()
        // The phase becomes Loaded only after a successful read, replacing the rows wholesale.
        loader.cache[key] = cur.copy(rows = rows, phase = ScoreboardState.Phase.Loaded)
    } catch (cancel: CancellationException) {
        throw cancel
    } catch (_: Throwable) {
        // Rows already shown stay; only an empty board shows the failure.
        val cur = loader.cache[key] ?: ScoreboardState()
        if (cur.rows.isEmpty()) {
            loader.cache[key] = cur.copy(phase = ScoreboardState.Phase.Failed)
        }
    }
    // Turnout is best-effort; a failure leaves the board as it is.
    if (isStaff) {
        // The cache is read again so the turnout write keeps the rows set above.
        runCatching { GroupsApi.turnout(workout.id) }.getOrNull()?.let { turnout ->
            val cur = loader.cache[key] ?: ScoreboardState()
            loader.cache[key] = cur.copy(turnout = turnout)
        }
    }
}
