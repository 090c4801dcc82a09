/*
 * Accepts the chat rules through an RPC. On success it marks the viewer as joined here, resets
 * messages and failed to an unloaded, non-failed state, and refreshes SocialStore.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ChatMessage as SocialMessage
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.data.SupabaseQueries
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun joinGroupChat(
    haptics: Haptics,
    messages: MutableState<List<SocialMessage>?>,
    failed: MutableState<Boolean>,
    joinedHere: MutableState<Boolean>,
    problem: MutableState<String?>,
    joining: MutableState<Boolean>,
) {
    try {
        SupabaseQueries.rpc(
            "accept_chat_rules",
            buildJsonObject { put("p_version", 1) },
        )
        haptics.confirm()
        messages.value = null
        failed.value = false
        joinedHere.value = true
        SocialStore.refresh()
    } catch (e: Throwable) {
        // Any failure after the RPC also lands here, such as one from the refresh, so joinedHere
        // may already be true when the problem is shown.
        problem.value = SocialText.errorMessage(e)
    } finally {
        // Runs on every outcome, so the joining flag never stays set.
        joining.value = false
    }
}
