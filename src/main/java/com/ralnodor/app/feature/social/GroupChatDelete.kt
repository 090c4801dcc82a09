package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.gym.GymSentWorkouts
import com.ralnodor.app.feature.social.data.ChatMessage
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes [message], run through [GymSentWorkouts.runGroupChatAction]
 * like the other chat operations.
 */
internal suspend fun runGroupChatDelete(
    message: ChatMessage,
    problem: MutableState<String?>,
    messages: MutableState<List<ChatMessage>?>,
    context: GymContext,
    groupKey: String,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
) = GymSentWorkouts.runGroupChatAction(problem, messages, context, groupKey, atBottom, scope,
    lastActivity, listState, unseen) { deleteGroupMessage(message) }
