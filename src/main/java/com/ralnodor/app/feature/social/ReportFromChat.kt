package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.gym.GymSentWorkouts
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.Reason
import kotlinx.coroutines.CoroutineScope

/** Sends a report as a group chat action, with the chat's state passed along. */
internal suspend fun reportFromChat(
    kind: String,
    id: String,
    reason: Reason,
    problem: MutableState<String?>,
    messages: MutableState<List<ChatMessage>?>,
    context: GymContext,
    groupKey: String,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
) = GymSentWorkouts.runGroupChatAction(problem, messages, context, groupKey, atBottom, scope, lastActivity, listState, unseen) { LiveSocialBackend.report(kind, id, reason.id) }
