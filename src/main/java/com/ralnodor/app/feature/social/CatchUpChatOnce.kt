package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage
import kotlinx.coroutines.CoroutineScope

/** A single catch-up of the group chat. */
internal suspend fun catchUpChatOnce(
    messages: MutableState<List<ChatMessage>?>,
    context: GymContext?,
    groupKey: String,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
) = catchUpChat(messages, context, groupKey, atBottom, scope, lastActivity, listState, unseen)
