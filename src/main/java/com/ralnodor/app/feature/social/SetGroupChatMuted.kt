/*
 * Sends a gym group chat's mute setting to the set_group_chat_muted RPC, and on any failure
 * restores the muted state to the given prior value and rethrows.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.data.putOptionalString
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun setGroupChatMuted(
    gymId: String,
    group: GymGroup?,
    on: Boolean,
    before: Boolean,
    muted: MutableState<Boolean>,
) {
        try {
            val gid = group?.id
            val params = buildJsonObject {
                put("p_gym", gymId.lowercase())
                putOptionalString("p_group", LiveSocialBackend.lowerOrNull(gid))
                put("p_muted", !on)   // p_muted is the inverse of the on/off label
            }
            SupabaseQueries.rpc("set_group_chat_muted", params)
        } catch (e: Throwable) {
            // The rollback happens before rethrowing, so the caller already sees the restored
            // value when it handles the error, including a cancellation.
            muted.value = before
            throw e
        }
}
