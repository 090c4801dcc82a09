/*
 * Loads the group's challenges into listState and then refreshes the social store, packaged as a
 * suspend () -> Unit so it fits wherever such work is expected.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialStore

internal class ReloadChallengesAction(
    private val gymId: String,
    private val group: GymGroup,
    private val openId: String?,
    private val onOpenId: (String?) -> Unit,
    private val listState: MutableState<List<Challenge>>,
    private val failedState: MutableState<Boolean>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        loadChallenges(gymId, group, openId, onOpenId, listState, failedState)
        // The refresh follows the load, so an exception from the load skips it.
        SocialStore.refresh()
    }
}
