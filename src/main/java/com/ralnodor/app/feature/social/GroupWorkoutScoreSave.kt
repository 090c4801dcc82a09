package com.ralnodor.app.feature.social

import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.feature.social.ui.Haptics

/** Persist the score and confirm haptically (no board to refresh here). */
internal suspend fun saveScoreOnly(
    pending: LogRequest,
    score: BlockScore?,
    haptics: Haptics,
) {
    saveScore(pending.copy, pending.blockId, score)
    // A null score is still saved but gets no haptic confirmation.
    if (score != null) haptics.confirm()
}
