/*
 * Wraps a single loadChallenges call with its captured gym id, group, open id and state holders,
 * so it can be run later without refreshing the social store.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.GymGroup

internal class LoadChallengesAction(
    private val gymId: String,
    private val group: GymGroup,
    private val openId: String?,
    private val onOpenId: (String?) -> Unit,
    private val listState: MutableState<List<Challenge>>,
    private val failedState: MutableState<Boolean>,
) {
    suspend fun run() {
        loadChallenges(gymId, group, openId, onOpenId, listState, failedState)
    }
}
