/*
 * Loads the group's challenges into listState, passing the open id, its callback and the failure
 * flag through, and then refreshes the social store.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialStore

internal class LoadAndRefreshChallengesAction(
    private val gymId: String,
    private val group: GymGroup,
    private val openId: String?,
    private val onOpenId: (String?) -> Unit,
    private val listState: MutableState<List<Challenge>>,
    private val failedState: MutableState<Boolean>,
) {
    suspend fun run() {
        loadChallenges(gymId, group, openId, onOpenId, listState, failedState)
        // Runs only after loadChallenges returns, so an exception from the load skips the refresh.
        SocialStore.refresh()
    }
}
