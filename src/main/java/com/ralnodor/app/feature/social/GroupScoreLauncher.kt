/*
 * Acts as a function value taking a BlockScore: each call starts a new coroutine in the given
 * scope that hands the score and the five values given at construction to saveScoreAndReload.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles a [BlockScore] logged on the group page in a new coroutine. */
internal class GroupScoreLauncher(
    private val scope: CoroutineScope,
    private val groupActions: LogRequest,
    private val groupChatState: Haptics,
    private val groupCallbacks: BoardLoader,
    private val isEnabled: Boolean,
    private val backend: GymContext,
) : (BlockScore) -> Unit {
    override fun invoke(score: BlockScore) {
        // The call returns at once without waiting, and nothing here orders coroutines started by
        // calls made close together.
        scope.launch {
            saveScoreAndReload(groupActions, score, groupChatState, groupCallbacks, isEnabled, backend)
        }
    }
}
