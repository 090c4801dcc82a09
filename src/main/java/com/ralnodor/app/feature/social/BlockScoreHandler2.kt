/*
 * Acts as a BlockScore callback: each call launches saveScoreOnly with the repository, the score
 * and haptics on the given scope, and returns without waiting.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BlockScoreHandler2(
    val scope: CoroutineScope,
    val repository: LogRequest,
    val haptics: Haptics,
) : (BlockScore) -> Unit {
    override fun invoke(score: BlockScore) {
        scope.launch { saveScoreOnly(repository, score, haptics) }
    }
}
