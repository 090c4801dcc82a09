/*
 * Turns a choice on a chat message into either a confirmation dialog or a report request. The two
 * public constructors decide what the untyped target slot holds: the first always sets kind 2 and
 * stores a Reason, while the second takes the caller's kind and stores the dialog state. For kinds
 * 0 and 1, invoke only fills the dialog state with a Confirm that carries a ChoiceCoroutineAction,
 * so the delete runs later, when that action is invoked. Kind 2 launches reportFromChat at once on
 * the scope. The shared state holders pass through unchanged and are cast to the types the
 * launched functions take.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.Confirm as MessageRemoval
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.OfChallenge
import com.ralnodor.app.feature.social.data.Reason
import com.ralnodor.app.feature.social.data.SocialPerson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 asks to confirm deleting an own message, kind 1 asks to confirm removing
 * someone else's message, kind 2 reports the message (or its challenge).
 */
@Suppress("UNCHECKED_CAST")
class ChatMessageAction private constructor(
    val kind: Int,
    val scope: CoroutineScope,
    val message: ChatMessage,
    // The dialog state for kinds 0 and 1, the report reason for kind 2.
    val target: Any?,
    val pendingGymState: MutableState<GymGroup?>,
    val pendingPersonState: MutableState<SocialPerson?>,
    val repository: GymContext,
    val chatId: String,
    val onChanged: () -> Unit,
    val autoScrollOnNextSend: MutableState<Any?>,
    val listState: LazyListState,
    val snackbarState: MutableIntState,
) : () -> Unit {

    /**
     * Report form: kind is fixed at 2, so invoke reads target as this Reason. Message comes before
     * scope here, the reverse of the other constructor.
     */
    constructor(
        message: ChatMessage,
        scope: CoroutineScope,
        reason: Reason,
        pendingGymState: MutableState<GymGroup?>,
        pendingPersonState: MutableState<SocialPerson?>,
        repository: GymContext,
        chatId: String,
        onChanged: () -> Unit,
        autoScrollOnNextSend: MutableState<Any?>,
        listState: LazyListState,
        snackbarState: MutableIntState,
    ) : this(
        2,
        scope,
        message,
        reason,
        pendingGymState,
        pendingPersonState,
        repository,
        chatId,
        onChanged,
        autoScrollOnNextSend,
        listState,
        snackbarState,
    )

    /**
     * Dialog form: callers pass 0 for an own message or 1 for someone else's, and the dialog state
     * becomes target.
     */
    constructor(
        scope: CoroutineScope,
        message: ChatMessage,
        pendingGymState: MutableState<GymGroup?>,
        pendingPersonState: MutableState<SocialPerson?>,
        repository: GymContext,
        chatId: String,
        onChanged: () -> Unit,
        autoScrollOnNextSend: MutableState<Any?>,
        listState: LazyListState,
        snackbarState: MutableIntState,
        state: MutableState<MessageRemoval?>,
        kind: Int,
    ) : this(
        kind,
        scope,
        message,
        state,
        pendingGymState,
        pendingPersonState,
        repository,
        chatId,
        onChanged,
        autoScrollOnNextSend,
        listState,
        snackbarState,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                // This confirm action is built now but runs only when the dialog's confirm is
                // chosen. It gets kind 1 here and kind 0 below, and ChoiceCoroutineAction makes
                // the same delete call for both.
                val onConfirm = ChoiceCoroutineAction(
                    scope,
                    message,
                    pendingGymState,
                    pendingPersonState,
                    repository,
                    chatId,
                    onChanged,
                    autoScrollOnNextSend,
                    listState,
                    snackbarState,
                    1,
                )
                // This cast relies on the dialog constructor having stored the MutableState in
                // target.
                val state = target as MutableState<MessageRemoval?>
                // Setting a non-null Confirm is what puts the dialog up. The strings are passed by
                // position: a title, an explanation, then the confirm and cancel labels.
                state.value = MessageRemoval(
                    "Delete this message?",
                    "It's removed for everyone in the chat.",
                    "Delete",
                    "Cancel",
                    onConfirm,
                )
            }
            1 -> {
                val onConfirm = ChoiceCoroutineAction(
                    scope,
                    message,
                    pendingGymState,
                    pendingPersonState,
                    repository,
                    chatId,
                    onChanged,
                    autoScrollOnNextSend,
                    listState,
                    snackbarState,
                    0,
                )
                // Same reliance on target as in kind 0.
                val state = target as MutableState<MessageRemoval?>
                state.value = MessageRemoval(
                    "Remove this message?",
                    "It's removed for everyone in the chat.",
                    "Remove",
                    "Cancel",
                    onConfirm,
                )
            }
            else -> {
                // A message carrying a challenge is reported as that challenge.
                val challenge = (message.card as? OfChallenge)?.challenge
                // For example, a message whose card is OfChallenge with a challenge id of c1 is
                // reported as challenge c1, while a plain message with id m5 is reported as
                // message m5.
                val targetType = if (challenge != null) "challenge" else "message"
                val targetId = challenge?.id ?: message.id
                // target is a Reason only when the report constructor built this object.
                val reason = target as Reason
                scope.launch {
                    // Casts to generic types are erased and are not checked at runtime, but the
                    // cast to MutableLongState is checked.
                    reportFromChat(
                        targetType,
                        targetId,
                        reason,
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
}
