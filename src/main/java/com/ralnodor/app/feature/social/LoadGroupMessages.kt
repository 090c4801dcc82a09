package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.LiveSocialBackend

/**
 * Reloads the whole chat of [groupKey] into [messages] after an action on [author]'s messages, so
 * what the server now shows replaces what was held.
 */
internal suspend fun loadGroupMessages(
    context: GymContext,
    author: String,
    groupKey: String,
    messages: MutableState<List<ChatMessage>?>,
) {
    messages.value = LiveSocialBackend.chat(context.gymId, groupKey, null)
}
