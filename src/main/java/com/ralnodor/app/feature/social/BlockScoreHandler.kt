/*
 * Callback that turns a block-score tap into a LogRequest in resultState, pairing the published
 * workout with its local entity; while entity is null, taps are ignored and the state keeps its
 * value.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.feature.social.data.PublishedWorkout

class BlockScoreHandler(
    val entity: WorkoutEntity?,
    val published: PublishedWorkout,
    val resultState: MutableState<LogRequest?>,
) : (String, String, BlockScoreKind) -> Unit {
    override fun invoke(blockId: String, blockTitle: String, kind: BlockScoreKind) {
        if (entity != null) {
            resultState.value = LogRequest(published, entity, blockId, blockTitle, kind)
        }
    }
}
