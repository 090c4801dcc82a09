/*
 * Leaves either the gym's Everyone space, by calling join_everyone with p_join false, or the
 * current chat through leave_chat. It then calls onDismiss and then onLeft.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Leaves Everyone (or the current chat otherwise), then dismisses and notifies. */
internal suspend fun leaveOrJoinEveryone(
    isEveryone: Boolean,
    gymId: String,
    onDismiss: () -> Unit,
    onLeft: () -> Unit,
) {
    if (isEveryone) {
        SupabaseQueries.rpc(
            "join_everyone",
            buildJsonObject {
                put("p_gym", gymId.lowercase())
                put("p_join", false)
            },
        )
    } else {
        SupabaseQueries.rpc("leave_chat", buildJsonObject { })
    }
    // If either RPC throws, the exception propagates and neither callback runs.
    onDismiss()
    onLeft()
}
