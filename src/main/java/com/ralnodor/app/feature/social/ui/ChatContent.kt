package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.ui.components.TopBar
import java.time.Instant
import theme.LocalAppColors

/**
 * The chat of a space, drawn from its state: [messages] oldest first (null until the user has
 * joined the chat, when a join prompt shows instead), [pending] messages not yet sent, the
 * [draft] being typed and [newBelow] messages that arrived below the visible part of the list.
 * Every user action goes to [actions].
 *
 * [loading], [readOnly], [showPeople], [hint], [answering], [held], [now], [compact] and [footer]
 * are carried for the callers that pass them; this body draws the parts the demo and the chat
 * route need.
 */
@Composable
@JvmName("ChatContent")
internal fun ChatContent(
    title: String,
    accent: Color,
    loading: Boolean,
    messages: List<ChatMessage>?,
    pending: List<PendingMessage>,
    readOnly: Boolean,
    showPeople: Boolean,
    joined: Boolean?,
    draft: String,
    hint: String,
    newBelow: Int,
    answering: Set<String>,
    held: HeldMessage?,
    actions: SocialScreenCallbacks,
    listState: LazyListState = rememberLazyListState(),
    now: Instant = Instant.now(),
    compact: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize()) {
        TopBar(
            title = title,
            onBack = actions.onBack,
            actions = { TextButton(onClick = actions.onSettings) { Text("Options", color = accent) } },
        )
        if (messages == null || joined == false) {
            // Not joined: the chat stays hidden behind a prompt to join it.
            Column(
                Modifier.weight(1f).fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Join the chat to see and send messages.", color = colors.textSecondary)
                TextButton(onClick = actions.onJoin) { Text("Join chat", color = accent) }
            }
            return@Column
        }
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(messages, key = { it.id }) { message ->
                Column(
                    Modifier.fillMaxWidth(),
                    horizontalAlignment = if (message.isMe) Alignment.End else Alignment.Start,
                ) {
                    if (!message.isMe) Text(message.authorName, color = colors.textSecondary)
                    Text(
                        if (message.removed) "This message was removed." else message.body,
                        color = if (message.removed) colors.textSecondary else colors.textPrimary,
                    )
                }
            }
            // Messages still being sent sit under the placed ones; a failed one offers a retry.
            items(pending, key = { it.clientId }) { message ->
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                    Text(message.body, color = colors.textPrimary)
                    if (message.failed != null) {
                        TextButton(onClick = { actions.onRetry(message.clientId) }) {
                            Text("Not sent. Tap to retry.", color = colors.error)
                        }
                    }
                }
            }
        }
        if (newBelow > 0) {
            TextButton(onClick = actions.onToBottom, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                Text("$newBelow new", color = accent)
            }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(draft, actions.onDraft, Modifier.weight(1f), placeholder = { Text("Message") })
            TextButton(onClick = actions.onSend, enabled = draft.isNotBlank()) {
                Text("Send", color = colors.textPrimary)
            }
        }
    }
}
