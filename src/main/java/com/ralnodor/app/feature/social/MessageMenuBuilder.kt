/*
 * Builds the long-press menu for one chat message and publishes it through heldMessageState,
 * together with the message and its on-screen bounds. Which choices appear depends on whether the
 * message is the user's own, its kind, whether it has an author, and canModerate. Each choice
 * holds an action object that is built now and runs only when that choice is picked. The dialog
 * state, pending states, scroll state and snackbar state are handed to those actions unchanged, so
 * later dialogs, deletes, blocks and pauses all act on this same chat. If no choice applies,
 * nothing is published and no haptic fires.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.Confirm as MessageRemoval
import androidx.compose.ui.geometry.Rect
import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Report
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.ui.Haptics
import com.ralnodor.app.feature.social.ui.HeldMessage
import com.ralnodor.app.feature.social.ui.MenuChoice
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Pause

internal class MessageMenuBuilder(
    val haptics: Haptics,
    val canModerate: Boolean,
    val context: Context,
    val scope: CoroutineScope,
    val pendingGymState: MutableState<GymGroup?>,
    val pendingPersonState: MutableState<SocialPerson?>,
    val repository: GymContext,
    val chatId: String,
    val onChanged: () -> Unit,
    val autoScrollOnNextSend: MutableState<Any?>,
    val listState: LazyListState,
    val snackbarState: MutableIntState,
    val state: MutableState<MessageRemoval?>,
    val reportSchematicState: MutableState<Boolean>,
    val heldMessageState: MutableState<HeldMessage?>,
) : (ChatMessage, Rect) -> Unit {

    override fun invoke(msg: ChatMessage, bounds: Rect) {
        val items = mutableListOf<MenuChoice>()
        // Copy is offered only for text messages with a non-empty body, whoever wrote them.
        if (msg.kind == "text" && msg.body.isNotEmpty()) {
            items += MenuChoice("Copy", Icons.Filled.ContentCopy, onChoose = SocialClickAction2(
                3,
                context,
                msg
            ))
        }
        when {
            // The when arms exclude each other. An own message gets Delete only if it is text, so
            // an own non-text message gets at most Copy.
            msg.isMe && msg.kind == "text" -> items += MenuChoice("Delete Message", Icons.Filled.Delete, destructive = true, onChoose = ChatMessageAction(scope,
                msg,
                pendingGymState,
                pendingPersonState,
                repository,
                chatId,
                onChanged,
                autoScrollOnNextSend,
                listState,
                snackbarState,
                state,
                0))
            !msg.isMe -> {
                // Report is offered for text and challenge messages only. Other kinds can still
                // get Block below.
                if (msg.kind == "text" || msg.kind == "challenge") {
                    items += MenuChoice("Report", Icons.Filled.Report, onChoose = SocialClickAction2(
                        4,
                        msg,
                        reportSchematicState
                    ))
                }
                // Block, Remove and Pause all need the author, so another user's message with a
                // null author gets at most Copy and Report.
                val author = msg.author
                if (author != null) {
                    val name = msg.authorName
                    // The Block and Pause calls to ShowMemberActionDialog take the same arguments.
                    // The only differences are where chatId sits and the order of the two state
                    // holders.
                    items += MenuChoice("Block $name", Icons.Filled.Block, destructive = true, onChoose = ShowMemberActionDialog(
                        name,
                        scope,
                        repository,
                        author,
                        chatId,
                        pendingPersonState,
                        pendingGymState,
                        onChanged,
                        autoScrollOnNextSend,
                        listState,
                        snackbarState,
                        state))
                    // Remove and Pause are added only when canModerate is true, and only on
                    // messages from others that have an author.
                    if (canModerate) {
                        // Remove applies to text messages only; challenges and other kinds cannot
                        // be removed from this menu.
                        if (msg.kind == "text") {
                            items += MenuChoice("Remove Message", Icons.Filled.Delete, destructive = true, onChoose = ChatMessageAction(scope,
                                msg,
                                pendingGymState,
                                pendingPersonState,
                                repository,
                                chatId,
                                onChanged,
                                autoScrollOnNextSend,
                                listState,
                                snackbarState,
                                state,
                                1))
                        }
                        // Pause needs authorRole to equal exactly "member", so any other role
                        // value gets no Pause.
                        if (msg.authorRole == "member") {
                            items += MenuChoice("Pause $name for 7 Days", Icons.Filled.Pause, destructive = true, onChoose = ShowMemberActionDialog(
                                name,
                                scope,
                                repository,
                                author,
                                pendingGymState,
                                pendingPersonState,
                                chatId,
                                onChanged,
                                autoScrollOnNextSend,
                                listState,
                                snackbarState,
                                state))
                        }
                    }
                }
            }
        }
        // A read-only copy goes into HeldMessage instead of the list being filled here.
        val menuItems = items.toList()
        // For example, another user's non-text, non-challenge message with a null author yields no
        // items, so nothing happens.
        if (menuItems.isNotEmpty()) {
            // The long-press haptic fires just before the menu state is set, and only when there
            // is a menu to show.
            haptics.view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            heldMessageState.value = HeldMessage(msg, bounds, menuItems)
        }
    }
}
