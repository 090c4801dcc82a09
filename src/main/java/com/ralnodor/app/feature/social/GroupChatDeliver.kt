package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage as GroupMessage
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.ui.PendingMessage
import kotlinx.coroutines.CoroutineScope

/**
 * Delivers one pending (optimistic) message, then folds the round-trip into
 * the timeline via [catchUpChat] and drops the pending copy.
 *
 * A message refused with `chat_rules` is handled specially: it was never
 * delivered, so its pending twin is dropped, its text is restored to the
 * composer so the athlete can edit and resend, and the viewer is marked as
 * not joined. Any other failure keeps the bubble pending-failed with its
 * error.
 */
internal suspend fun groupChatDeliver(
    context: GymContext,
    groupKey: String,
    item: PendingMessage,
    lastActivity: MutableLongState,
    messages: MutableState<List<GroupMessage>?>,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    listState: LazyListState,
    unseen: MutableIntState,
    pending: MutableState<List<PendingMessage>>,
    draft: MutableState<String>,
    joinedHere: MutableState<Boolean>,
) {
    // The pending bubble stays visible for the whole round-trip and is only removed or marked
    // failed once the post settles.
    try {
        LiveSocialBackend.post(context.gymId, groupKey, item.body, item.clientId)
        lastActivity.longValue = System.currentTimeMillis()
        catchUpChat(messages, context, groupKey, atBottom, scope, lastActivity, listState, unseen)
        // Drop the pending copy only after catch-up, so the sent text stays on screen until the
        // timeline has had the chance to include it.
        pending.value = pending.value.filterNot { it.clientId == item.clientId }
    } catch (e: Throwable) {
        val errorId = SocialText.errorMessage(e)
        if (errorId == "chat_rules") {
            // Held by the rules gate: drop the never-delivered pending
            // bubble, put the text back in the composer for editing, and
            // mark the viewer as not joined.
            pending.value = pending.value.filterNot { it.clientId == item.clientId }
            // Prepend the held text to anything typed since: body "hi" and draft "more" give
            // "hi\nmore". An empty draft gives just "hi", with no stray newline.
            draft.value = if (draft.value.isEmpty()) item.body else item.body + "\n" + draft.value
            joinedHere.value = false
        } else {
            // Only the entry with this clientId is marked failed; the others keep their state and
            // order.
            pending.value =
                pending.value.map { if (it.clientId == item.clientId) it.copyWithFailed(errorId) else it }
        }
    }
}
