/*
 * Deletes a group on the server, then reloads the store and confirms with a haptic; a failure at
 * any step is shown through `problem` with a reject haptic.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.ui.Haptics
import app.toUserMessage

internal suspend fun manageGroupsDeleteGroup(
    group: GymGroup,
    context: GymContext,
    haptics: Haptics,
    problem: MutableState<String?>,
) {
    // Cleared first so an earlier error does not linger.
    problem.value = null
    runCatching {
        GroupsApi.deleteGroup(group.id)
        GroupsStore.refresh(context)
        haptics.confirm()
    }
        .onFailure { error ->
            problem.value = error.toUserMessage()
            haptics.reject()
        }
}
