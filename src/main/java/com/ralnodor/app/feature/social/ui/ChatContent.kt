package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.ui.components.LoadingState
import com.ralnodor.app.ui.components.TopBar
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import theme.LocalAppColors

/**
 * The chat of a space, drawn from its state: [messages] oldest first (null until the user has
 * joined the chat, when a join prompt shows instead), [pending] messages not yet sent, the
 * [draft] being typed and [newBelow] messages that arrived below the visible part of the list.
 * Every user action goes to [actions].
 *
 * While [loading] with no messages yet it shows the loading state. The messages are placed
 * ([placeMessages], as of [now]) and drawn by the first commit's [zoneContent]: a call-out's answer
 * is off while its message is in [answering], and the message whose menu is open is [held].
 * [footer] sits above the field. [readOnly], [showPeople], [hint] and [compact] are carried for the
 * callers that pass them.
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
        if (messages == null && loading) {
            LoadingState(Modifier.weight(1f).fillMaxWidth())
        } else if (messages == null || joined == false) {
            // Not joined: the chat stays hidden behind a prompt to join it.
            Column(
                Modifier.weight(1f).fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Join the chat to see and send messages.", color = colors.textSecondary)
                TextButton(onClick = actions.onJoin) { Text("Join chat", color = accent) }
            }
            footer?.invoke()
            return@Column
        } else {
            // The first commit's message list: newest at the bottom as item 0 (groupChatSend and
            // groupChatTake scroll to it), the bubbles still being sent under the placed messages.
            val placed = remember(messages, now) { placeMessages(messages, now) }
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
                state = listState,
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                zoneContent(pending.asReversed(), pending, placed.lastOrNull()?.side ?: ChatSide.Center, placed.asReversed(),
                    held?.message?.id, answering, actions)
            }
        }
        if (newBelow > 0) {
            TextButton(onClick = actions.onToBottom, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                Text("$newBelow new", color = accent)
            }
        }
        footer?.invoke()
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(draft, actions.onDraft, Modifier.weight(1f), placeholder = { Text("Message") })
            TextButton(onClick = actions.onSend, enabled = draft.isNotBlank()) {
                Text("Send", color = colors.textPrimary)
            }
        }
    }
}

/**
 * [messages] (oldest first) placed on their sides: mine at the end, one with no author (the chat's
 * own) in the middle, the others' at the start. The first and last of a run from one author are
 * marked, and the last carries its time: the hour today, else the day too.
 */
private fun placeMessages(messages: List<ChatMessage>, now: Instant): List<PlacedMessage> {
    val zone = ZoneId.systemDefault()
    val today = now.atZone(zone).toLocalDate()
    fun sameRun(a: ChatMessage?, b: ChatMessage) = a != null && a.isMe == b.isMe && a.author == b.author
    return messages.mapIndexed { i, message ->
        val side = when {
            message.isMe -> ChatSide.Me
            message.author == null -> ChatSide.Center
            else -> ChatSide.Them
        }
        val last = !sameRun(messages.getOrNull(i + 1), message)
        val time = if (!last) null else runCatching { Instant.parse(message.createdAt).atZone(zone) }.getOrNull()?.let {
            it.format(DateTimeFormatter.ofPattern(if (it.toLocalDate() == today) "h:mm a" else "MMM d, h:mm a", Locale.getDefault()))
        }
        PlacedMessage(message, side, time, !sameRun(messages.getOrNull(i - 1), message), last)
    }
}
