package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.gym.GymSentWorkouts
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.SocialText
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one chat operation ([action]) and then catches the chat up, so its effect shows; the
 * problem line is cleared first and holds the error text when either step fails. (R8 placed this
 * helper under GymSentWorkouts.)
 */
internal suspend fun GymSentWorkouts.runGroupChatAction(
    problem: MutableState<String?>,
    messages: MutableState<List<ChatMessage>?>,
    context: GymContext,
    groupKey: String,
    atBottom: () -> Boolean,
    scope: CoroutineScope,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
    action: suspend () -> Unit,
) {
    problem.value = ""
    try {
        action()
        catchUpChat(messages, context, groupKey, atBottom, scope, lastActivity, listState, unseen)
    } catch (e: Throwable) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        problem.value = SocialText.errorMessage(e)
    }
}
