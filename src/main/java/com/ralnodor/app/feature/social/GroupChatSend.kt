/*
 * Sends the trimmed draft as a pending chat bubble. It clears the problem and the draft, then
 * either retries a failed pending entry with the same body or appends a new entry with a random
 * UUID clientId. It then launches two independent coroutines on the given scope: groupChatSend
 * with the list state, and groupChatDeliver with that entry and the shared chat state. It returns
 * without waiting for either one.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.f
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage as SocialMessage
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.PendingMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

internal fun sendGroupChatMessage(
    haptics: Haptics,
    scope: CoroutineScope,
    draft: MutableState<String>,
    problem: MutableState<String?>,
    pending: MutableState<List<PendingMessage>>,
    listState: LazyListState,
    context: GymContext,
    groupKey: String,
    lastActivity: MutableLongState,
    messages: MutableState<List<SocialMessage>?>,
    atBottom: () -> Boolean,
    unseen: MutableIntState,
    joinedHere: MutableState<Boolean>,
) {
    val trimmedBody = draft.value.trim()
    // A blank or whitespace-only draft is ignored, and draft and problem are left untouched.
    if (trimmedBody.isEmpty()) return

    problem.value = ""
    draft.value = ""
    haptics.click()
    // Sending text identical to a failed bubble retries that bubble. For example, a failed "hi"
    // sent again keeps its clientId and has its failure cleared, instead of adding a second "hi".
    val failedMessage = pending.value.firstOrNull { it.failed != null && it.body == trimmedBody }
    val sending =
        failedMessage?.copy(failed = null) ?: PendingMessage(
            clientId = UUID.randomUUID().toString(),
            body = trimmedBody,
            failed = null,
        )
    // Only the matched entry is replaced in place, so the list order is kept. Otherwise the new
    // message goes at the end.
    pending.value =
        failedMessage?.let { retry ->
            pending.value.map { if (it.clientId == retry.clientId) sending else it }
        } ?: (pending.value + sending)

    scope.launch {
        groupChatSend(listState)
    }

    scope.launch {
        groupChatDeliver(
            context,
            groupKey,
            sending,
            lastActivity,
            messages,
            atBottom,
            scope,
            listState,
            unseen,
            pending,
            draft,
            joinedHere,
        )
    }
}

/** Scrolls the chat list to item 0 after the viewer sends. */
internal suspend fun groupChatSend(listState: LazyListState) {
    listState.f(0)
}
