package com.ralnodor.app.feature.social

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.feature.social.ui.Haptics

/** Persist the score, confirm haptically, and refresh the board. */
internal suspend fun saveScoreAndReload(
    pending: LogRequest,
    score: BlockScore?,
    haptics: Haptics,
    boards: BoardLoader,
    isStaff: Boolean,
    ctx: GymContext,
) {
    // Must finish before the re-read below, or the board would load the pre-save copy.
    saveScore(pending.copy, pending.blockId, score)
    // A null score is still saved but gets no haptic confirmation.
    if (score != null) haptics.confirm()
    // Re-read the post-save version so the board reflects the change immediately.
    val fresh = AppContainer.workouts.getWorkoutById(pending.copy.id)?.workout
        ?: pending.copy
    boards.load(pending.workout, isStaff, fresh, ctx.userId)
}
