/*
 * Runs the confirmed deletion of a chat message. Invoking it launches runGroupChatDelete on the
 * scope with the message, the chat id and the shared state holders, so it returns before the
 * delete finishes. Both kind branches make the same call with the same arguments, so kind does not
 * change the outcome. The state holders are cast to the types runGroupChatDelete takes, and the
 * generic casts are erased and unchecked at runtime.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialPerson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This suppresses the warnings raised by the unchecked generic casts in invoke.
 */
@Suppress("UNCHECKED_CAST")
class ChoiceCoroutineAction(
    val scope: CoroutineScope,
    val message: ChatMessage,
    val pendingGymState: MutableState<GymGroup?>,
    val pendingPersonState: MutableState<SocialPerson?>,
    val repository: GymContext,
    val chatId: String,
    val onChanged: () -> Unit,
    val autoScrollOnNextSend: MutableState<Any?>,
    val listState: LazyListState,
    val snackbarState: MutableIntState,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Each invocation launches a new coroutine, so invoking it twice starts two deletes.
            0 -> scope.launch {
                runGroupChatDelete(
                    message,
                    pendingGymState as MutableState<String?>,
                    pendingPersonState as MutableState<List<ChatMessage>?>,
                    repository,
                    chatId,
                    onChanged as () -> Boolean,
                    scope,
                    autoScrollOnNextSend as MutableLongState,
                    listState,
                    snackbarState,
                )
            }
            else -> scope.launch {
                runGroupChatDelete(
                    message,
                    pendingGymState as MutableState<String?>,
                    pendingPersonState as MutableState<List<ChatMessage>?>,
                    repository,
                    chatId,
                    onChanged as () -> Boolean,
                    scope,
                    autoScrollOnNextSend as MutableLongState,
                    listState,
                    snackbarState,
                )
            }
        }
    }
}
