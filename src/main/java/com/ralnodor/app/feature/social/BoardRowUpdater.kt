/*
 * Turns each row event into a bump toggle for that row on the given workout.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.WhiteboardRow
import scoreboard.ScoreboardEvent

class BoardRowUpdater(
    private val board: BoardLoader,
    private val workout: PublishedWorkout,
) : (WhiteboardRow, ScoreboardEvent) -> Unit {
    /**
     * The event is not read, so every event kind toggles the bump.
     */
    override fun invoke(row: WhiteboardRow, event: ScoreboardEvent) {
        board.toggleBump(workout, row)
    }
}
