package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.BlockScore

/** A queued write: stores [score] for [blockId] of the workout [workoutId]; a null score clears it. */
class BlockScoreSaveBlock(
    private val workoutId: String,
    private val score: BlockScore?,
    private val blockId: String,
) : suspend () -> Unit {
    override suspend fun invoke() = save(workoutId, score, blockId)
}
