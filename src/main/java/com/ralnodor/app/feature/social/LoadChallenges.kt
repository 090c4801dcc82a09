package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import kotlinx.coroutines.CancellationException

/**
 * The group's live challenges into [listState]. A challenge open in the detail sheet that is no
 * longer listed closes. A failure keeps the list shown and raises [failedState].
 */
internal suspend fun loadChallenges(
    gymId: String,
    group: GymGroup,
    openId: String?,
    onOpenId: (String?) -> Unit,
    listState: MutableState<List<Challenge>>,
    failedState: MutableState<Boolean>,
) {
    try {
        val challenges = LiveSocialBackend.challenges(gymId, group.id)
        listState.value = challenges
        failedState.value = false
        if (openId != null && challenges.none { it.id == openId }) onOpenId(null)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        failedState.value = true
    }
}
