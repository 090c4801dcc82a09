/*
 * Keeps a group chat's messages current by catching up once, then repeating catch-ups forever with
 * a pause chosen from how long the chat has been idle.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage as SocialChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Top-level suspend wrapper for the group-chat polling loop. Polls sooner
// after recent activity and backs off while the chat is idle.
internal suspend fun groupChatCatchUpLoop(
    messages: MutableState<List<SocialChatMessage>?>,
    context: GymContext,
    groupKey: String,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
) {
    catchUpChat(messages, context, groupKey, atBottom, scope, lastActivity, listState, unseen)
    while (true) {
        // Idle is reread each pass, so updates to lastActivity change the next wait; 300_000 ms
        // idle gives 8_000 ms.
        val idle = System.currentTimeMillis() - lastActivity.longValue
        val wait = when {
            idle < 120_000L -> 4_000L
            idle < 600_000L -> 8_000L
            else -> 15_000L
        }
        // Cancelling the calling coroutine, which delay honours, is the only way this loop ends.
        delay(wait)
        catchUpChat(messages, context, groupKey, atBottom, scope, lastActivity, listState, unseen)
    }
}
