package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage
import kotlinx.coroutines.CoroutineScope

/** Runs a catch-up only once the nudge count is above zero. */
internal suspend fun catchUpIfNudged(
    nudges: State<Int>,
    messages: MutableState<List<ChatMessage>?>,
    context: GymContext?,
    groupKey: String,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
) { if (nudges.value > 0) catchUpChat(messages, context, groupKey, atBottom, scope, lastActivity, listState, unseen) }
