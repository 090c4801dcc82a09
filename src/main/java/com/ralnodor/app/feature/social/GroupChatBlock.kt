/*
 * Blocks a chat message's author in the current gym. runGroupChatBlock passes the chat's state to
 * GymSentWorkouts.runGroupChatAction, with a lambda that calls the block_member RPC through
 * SupabaseQueries. It returns whatever that call returns.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.gym.GymSentWorkouts
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.SupabaseQueries
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Blocks [author] through the `block_member` RPC, run through [GymSentWorkouts.runGroupChatAction]. */
internal suspend fun runGroupChatBlock(
    context: GymContext,
    author: String,
    groupKey: String,
    problem: MutableState<String?>,
    messages: MutableState<List<ChatMessage>?>,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
) = GymSentWorkouts.runGroupChatAction(problem, messages, context, groupKey,
    atBottom, scope, lastActivity, listState, unseen) {
    // The RPC call is the work lambda that runGroupChatAction is given to run.
    SupabaseQueries.rpc(
        fn = "block_member",
        body = buildJsonObject {
            // The gym id is lowercased before it is sent, while the author id goes as given.
            put("p_gym", context.gymId.lowercase())
            put("p_member", author)
            // p_blocked is always true here, so this function only blocks and never unblocks.
            put("p_blocked", true)
        },
    )
}
