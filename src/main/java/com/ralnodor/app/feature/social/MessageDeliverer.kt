/*
 * Resends a pending chat message when invoked as a (PendingMessage) -> Unit. It builds a copy of
 * the message with its error set to null and swaps that copy into the message list by clientId. It
 * then launches groupChatDeliver in scope with the backend, the group id, the copy and all the
 * states this object holds. The list update happens synchronously, before the coroutine starts.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.ChatMessage
import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.ui.PendingMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal class MessageDeliverer(
    private val messagesState: MutableState<List<PendingMessage>>,
    private val scope: CoroutineScope,
    private val backend: GymContext,
    private val groupId: String,
    private val listState: MutableState<Any?>,
    private val sendingState: MutableState<Boolean>,
    private val onSent: () -> Unit,
    private val lazyState: LazyListState,
    private val scrollState: MutableIntState,
    private val inputState: MutableState<String>,
    private val clearedState: MutableState<Boolean>,
) : (PendingMessage) -> Unit {
    override fun invoke(item: PendingMessage) {
        val retrying = item.copyWithFailed(error = null)
        // Only entries with the same clientId are replaced; if none match, the list is unchanged,
        // but delivery is still launched.
        messagesState.value = messagesState.value.map { if (it.clientId == item.clientId) retrying else it }
        // Local copies of the fields are what the coroutine below captures.
        val ctx = backend
        val group = groupId
        val msgs = messagesState
        val sendScope = scope
        val last = listState
        val busy = sendingState
        val done = onSent
        val state = lazyState
        val seen = scrollState
        val input = inputState
        val client = clearedState
        sendScope.launch {
            // Receives retrying, the error-cleared copy, not the original item.
            groupChatDeliver(
                ctx,
                group,
                retrying,
                last as MutableLongState,
                busy as MutableState<List<ChatMessage>?>,
                done as () -> Boolean,
                sendScope,
                state,
                seen,
                msgs,
                input,
                client,
            )
        }
    }
}
