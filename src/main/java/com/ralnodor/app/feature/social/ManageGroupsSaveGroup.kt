/*
 * Creates a group when `existing` is null, otherwise renames it, then reloads the store; `busy`
 * stays true for the whole call, and `naming` is reset to null only on success.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.ui.Haptics
import app.toUserMessage

internal suspend fun manageGroupsSaveGroup(
    existing: GymGroup?,
    context: GymContext,
    name: String,
    haptics: Haptics,
    busy: MutableState<Boolean>,
    nameProblem: MutableState<String?>,
    naming: MutableState<String?>,
) {
    busy.value = true
    nameProblem.value = null
    try {
        if (existing == null) {
            GroupsApi.createGroup(context.gymId, name, context.userId)
        } else {
            GroupsApi.renameGroup(existing.id, name)
        }
        GroupsStore.refresh(context)
        haptics.confirm()
        naming.value = null
    } catch (error: Throwable) {
        // A message containing the constraint name or "duplicate key" counts as a name clash and
        // gets a message quoting the name; anything else uses the generic text.
        nameProblem.value = if (
            error.message?.contains("gym_groups_gym_id_name_key") == true ||
            error.message?.contains("duplicate key") == true
        ) {
            "You already have a group called \"$name\"."
        } else {
            error.toUserMessage()
        }
        haptics.reject()
    } finally {
        // Runs on success and failure alike.
        busy.value = false
    }
}
