/*
 * Holds the chat's coroutine scope, answering and problem flags, message list, scroll position and
 * unseen counter, so callers can pass a plain (String, String) -> Unit. Every call hands both
 * strings plus that held state to submitChatAnswer.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage
import kotlinx.coroutines.CoroutineScope

/** The group chat's answer action as a two-string callback bound to the chat's state. */
internal class GroupChatAnswerHandler(
    private val scope: CoroutineScope,
    private val answering: MutableState<Boolean>,
    private val problem: MutableState<String?>,
    private val messages: MutableState<List<ChatMessage>?>,
    private val context: GymContext,
    private val groupKey: String,
    private val atBottom: () -> Boolean,
    private val lastActivity: MutableLongState,
    private val listState: LazyListState,
    private val unseen: MutableIntState,
) : (String, String) -> Unit {
    /**
     * The two strings are not next to each other in submitChatAnswer's parameters: first follows
     * context and second follows problem, so reordering them here would send each string to a
     * different parameter.
     */
    override fun invoke(first: String, second: String) = submitChatAnswer(groupKey, scope, context, first, answering, problem, second, atBottom, lastActivity, listState, unseen, messages)
}
