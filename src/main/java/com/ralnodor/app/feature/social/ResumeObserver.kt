/*
 * Lifecycle observer that, on every ON_RESUME event, launches a coroutine on scope to refresh the
 * group's leaderboard with the shared sort flag, leaderboard state and pendingOp state; every
 * other lifecycle event is ignored.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResumeObserver(
    val scope: CoroutineScope,
    val groupId: String,
    val sortState: MutableState<Boolean>,
    val filterState: MutableState<com.ralnodor.app.feature.social.ui.LeaderboardState>,
    val pendingOp: MutableIntState,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // ON_RESUME is delivered each time the owner resumes, so the leaderboard reloads after
        // every return, not only the first.
        if (event == Lifecycle.Event.ON_RESUME) {
            scope.launch {
                refreshLeaderboard(
                    sortState,
                    groupId,
                    filterState,
                    pendingOp,
                )
            }
        }
    }
}
