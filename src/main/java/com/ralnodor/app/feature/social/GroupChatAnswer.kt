/*
 * Sends an answer to a call-out from the group chat. submitChatAnswer sets [answering] and
 * launches a coroutine on [scope]. That coroutine hands GymSentWorkouts.runGroupChatAction the
 * chat's state, along with a lambda that calls LiveSocialBackend.answerCallout with [callout] and
 * [answer], then clears [answering].
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.gym.GymSentWorkouts
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends [answer] to [callout], run through [GymSentWorkouts.runGroupChatAction] like the other
 * chat operations; [answering] is set while it runs.
 */
internal fun submitChatAnswer(
    groupKey: String,
    scope: CoroutineScope,
    context: GymContext,
    callout: String,
    answering: MutableState<Boolean>,
    problem: MutableState<String?>,
    answer: String,
    atBottom: () -> Boolean,
    lastActivity: MutableLongState,
    listState: LazyListState,
    unseen: MutableIntState,
    messages: MutableState<List<ChatMessage>?>,
) {
    // The flag is set before the launch, so it is already on when this function returns and before
    // the coroutine has started.
    answering.value = true
    scope.launch {
        GymSentWorkouts.runGroupChatAction(problem, messages, context, groupKey, atBottom, scope,
            lastActivity, listState, unseen) { LiveSocialBackend.answerCallout(callout, answer) }
        // The flag is cleared only after runGroupChatAction has returned, so it stays on for the
        // whole action.
        answering.value = false
    }
}
