package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.gym.GymSentWorkouts
import com.ralnodor.app.feature.social.data.ChatMessage
import kotlinx.coroutines.CoroutineScope

/** Pauses [author], run through [GymSentWorkouts.runGroupChatAction]. */
internal suspend fun runGroupChatPause(
    context: GymContext,
    author: String,
    problem: MutableState<String?>,
    messages: MutableState<List<ChatMessage>?>,
    groupKey: String,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
) = GymSentWorkouts.runGroupChatAction(problem, messages, context, groupKey,
    atBottom, scope, lastActivity, listState, unseen) { setMemberPausedFor(context, author) }
