/*
 * Invoking it launches, on the scope, either runGroupChatBlock for kind 0 or runGroupChatPause for
 * any other kind. It passes along the repository, the chat id, the label and the shared state
 * holders, cast to the types those functions take. The two public constructors take the same
 * parameter types, and only the position of label differs. That position alone selects the kind,
 * so callers pick block or pause through argument order. Each invocation starts a new coroutine
 * and returns at once.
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

@Suppress("UNCHECKED_CAST")
class ChoiceLaunchAction private constructor(
    val kind: Int,
    val scope: CoroutineScope,
    val repository: GymContext,
    val chatId: String,
    val pendingGymState: MutableState<GymGroup?>,
    val pendingPersonState: MutableState<SocialPerson?>,
    val label: String,
    val onChanged: () -> Unit,
    val autoScrollOnNextSend: MutableState<Any?>,
    val listState: LazyListState,
    val snackbarState: MutableIntState,
) : () -> Unit {

    /**
     * If label comes after the two state holders, kind is set to 1, so invoke runs
     * runGroupChatPause.
     */
    constructor(
        scope: CoroutineScope,
        repository: GymContext,
        chatId: String,
        pendingGymState: MutableState<GymGroup?>,
        pendingPersonState: MutableState<SocialPerson?>,
        label: String,
        onChanged: () -> Unit,
        autoScrollOnNextSend: MutableState<Any?>,
        listState: LazyListState,
        snackbarState: MutableIntState,
    ) : this(
        1,
        scope,
        repository,
        chatId,
        pendingGymState,
        pendingPersonState,
        label,
        onChanged,
        autoScrollOnNextSend,
        listState,
        snackbarState,
    )

    /**
     * If label comes straight after chatId, kind is set to 0, so invoke runs runGroupChatBlock.
     */
    constructor(
        scope: CoroutineScope,
        repository: GymContext,
        chatId: String,
        label: String,
        pendingGymState: MutableState<GymGroup?>,
        pendingPersonState: MutableState<SocialPerson?>,
        onChanged: () -> Unit,
        autoScrollOnNextSend: MutableState<Any?>,
        listState: LazyListState,
        snackbarState: MutableIntState,
    ) : this(
        0,
        scope,
        repository,
        chatId,
        pendingGymState,
        pendingPersonState,
        label,
        onChanged,
        autoScrollOnNextSend,
        listState,
        snackbarState,
    )

    override fun invoke() {
        when (kind) {
            0 -> scope.launch {
                // runGroupChatBlock takes label before the state holders, while runGroupChatPause
                // takes it after them. Each call follows its own function's order.
                runGroupChatBlock(
                    repository,
                    chatId,
                    label,
                    pendingGymState as MutableState<String?>,
                    pendingPersonState as MutableState<List<ChatMessage>?>,
                    onChanged as () -> Boolean,
                    scope,
                    autoScrollOnNextSend as MutableLongState,
                    listState,
                    snackbarState,
                )
            }
            else -> scope.launch {
                // Any kind other than 0 lands here, though the constructors only produce 0 and 1.
                runGroupChatPause(
                    repository,
                    chatId,
                    pendingGymState as MutableState<String?>,
                    pendingPersonState as MutableState<List<ChatMessage>?>,
                    label,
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
