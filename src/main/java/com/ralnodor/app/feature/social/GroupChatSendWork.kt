package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/**
 * Posts the typed [draft] to the group's chat and, once the post returns, clears the draft, marks
 * the chat active, scrolls to the newest message and clears the unseen count; a blank draft sends
 * nothing.
 */
internal suspend fun groupChatSendWork(
    draft: MutableState<String>,
    context: GymContext,
    groupKey: String,
    onDone: () -> Unit,
    scope: CoroutineScope,
    lastActivity: MutableState<Any?>,
    listState: LazyListState,
    unseen: MutableIntState,
) {
    val body = draft.value.trim()
    if (body.isEmpty()) return
    LiveSocialBackend.post(context.gymId, groupKey, body, UUID.randomUUID().toString())
    draft.value = ""
    lastActivity.value = System.currentTimeMillis()
    groupChatSend(listState)
    unseen.intValue = 0
    onDone()
}
