package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Folds the chat rows changed since the newest one held into [messages] (a changed row replaces
 * its old copy by id; the list stays oldest first). New messages from others count as activity;
 * they scroll into view when the viewer is at the bottom, else they add to [unseen].
 */
internal suspend fun catchUpChat(
    messages: MutableState<List<ChatMessage>?>,
    context: GymContext?,
    groupKey: String,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
) {
    val gymId = context?.gymId ?: return
    val held = messages.value.orEmpty()
    val changed = LiveSocialBackend.chat(gymId, groupKey, held.maxOfOrNull { it.changedAt })
    if (changed.isEmpty() && messages.value != null) return
    val heldIds = held.mapTo(HashSet()) { it.id.lowercase() }
    val byId = LinkedHashMap<String, ChatMessage>()
    (held + changed).forEach { byId[it.id.lowercase()] = it }
    messages.value = byId.values.sortedBy { it.createdAt }
    val fresh = changed.count { !it.isMe && it.id.lowercase() !in heldIds }
    if (fresh == 0) return
    lastActivity.longValue = System.currentTimeMillis()
    // The chat draws its newest message at the bottom as item 0 (groupChatTake).
    if (atBottom()) scope.launch { groupChatTake(listState) } else unseen.intValue += fresh
}
