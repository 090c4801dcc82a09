/*
 * Sends one chat message's id to a backend procedure for removal; runGroupChatDelete wraps this
 * call with the shared chat-action handling.
 */
package com.ralnodor.app.feature.social

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.SupabaseQueries

/** Deletes one message via the delete_group_message RPC. */
internal suspend fun deleteGroupMessage(message: ChatMessage) {
    // The procedure gets only the message id, under the key p_message; no group key or author is
    // sent.
    SupabaseQueries.rpc("delete_group_message",
        buildJsonObject { put("p_message", message.id) })
}
