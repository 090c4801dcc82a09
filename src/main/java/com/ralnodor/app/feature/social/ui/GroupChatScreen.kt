package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.social.GroupChatRoute
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.joinGroupChat
import com.ralnodor.app.feature.social.data.reportReasons
import com.ralnodor.app.ui.components.LoadingState
import com.ralnodor.app.ui.components.TopBar
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.LocalAppColors

/** How often an open chat asks for messages changed since the newest one it has. */
private const val CHAT_POLL_MS = 5_000L

/**
 * A group's chat ("everyone" is the whole gym's): its messages oldest first, a field to send
 * one (once the user has joined the chat, accepting its rules), and a long press on someone
 * else's message to report it. New messages are fetched while the chat is open.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GroupChatScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    GroupChatScreen(nav, entry.toRoute<GroupChatRoute>().groupId, onBack)
}

/** The chat of the group [groupKey] ("everyone" for the gym), going back through navigateUp. */
@Composable
fun GroupChatScreen(nav: NavHostController, groupKey: String) {
    GroupChatScreen(nav, groupKey) { nav.navigateUp() }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun GroupChatScreen(nav: NavHostController, groupKey: String, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    val group = groupKey.takeIf { it != "everyone" }
    val ctx = GymContextStore.current.collectAsStateWithLifecycle().value
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val messages = remember { mutableStateOf<List<ChatMessage>?>(null) }
    val draft = remember { mutableStateOf("") }
    val problem = remember { mutableStateOf<String?>(null) }
    val sending = remember { mutableStateOf(false) }
    val reporting = remember { mutableStateOf<ChatMessage?>(null) }
    val haptics = rememberHostView()
    val spaces = SocialStore.challenges.collectAsStateWithLifecycle().value
    val joinedHere = remember { mutableStateOf(false) }
    val joining = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val rulesHeld = remember { mutableStateOf(false) }
    // The chat takes messages once its rules are accepted; the space, or a send they held, says they aren't.
    val space = ctx?.let { SocialStore.findSpace(it.gymId, group, spaces) }
    val mustJoin = (space != null && !space.chatJoined || rulesHeld.value) && !joinedHere.value

    // Merges rows changed after the newest one held: a changed message (say, removed) replaces its
    // old copy by id.
    suspend fun catchUp(gymId: String) {
        val held = messages.value.orEmpty()
        val after = held.maxOfOrNull { it.changedAt }
        val changed = LiveSocialBackend.chat(gymId, group, after)
        if (changed.isEmpty() && messages.value != null) return
        val byId = LinkedHashMap<String, ChatMessage>()
        (held + changed).forEach { byId[it.id.lowercase()] = it }
        messages.value = byId.values.sortedBy { it.createdAt }
    }

    LaunchedEffect(ctx?.gymId, groupKey) {
        val gymId = ctx?.gymId ?: return@LaunchedEffect
        SocialStore.refresh()
        while (true) {
            runCatching { catchUp(gymId) }.onFailure { if (messages.value == null) problem.value = SocialText.errorMessage(it) }
            delay(CHAT_POLL_MS)
        }
    }
    LaunchedEffect(messages.value?.size) {
        val count = messages.value?.size ?: 0
        if (count > 0) listState.scrollToItem(count - 1)
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Chat", onBack = onBack, backLabel = "Group")
        problem.value?.let { Text(it, color = colors.error, modifier = Modifier.padding(horizontal = 16.dp)) }
        val list = messages.value
        if (list == null) {
            if (problem.value == null) LoadingState()
        } else {
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(list, key = { it.id }) { message ->
                    Column(
                        Modifier.fillMaxWidth().combinedClickable(
                            onClick = {},
                            onLongClick = { if (!message.isMe && !message.removed) reporting.value = message },
                        ),
                        horizontalAlignment = if (message.isMe) Alignment.End else Alignment.Start,
                    ) {
                        if (!message.isMe) Text(message.authorName, color = colors.textSecondary)
                        Text(
                            if (message.removed) "This message was removed." else message.body,
                            color = if (message.removed) colors.textSecondary else colors.textPrimary,
                        )
                    }
                }
            }
        }
        if (mustJoin) Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Join the chat to send messages.", color = colors.textSecondary, modifier = Modifier.weight(1f))
            TextButton(
                onClick = {
                    joining.value = true
                    scope.launch { joinGroupChat(haptics, messages, failed, joinedHere, problem, joining) }
                },
                enabled = !joining.value,
            ) { Text("Join chat", color = colors.textPrimary) }
        } else Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(draft.value, { draft.value = it }, Modifier.weight(1f), placeholder = { Text("Message") })
            TextButton(
                onClick = {
                    val gymId = ctx?.gymId ?: return@TextButton
                    val body = draft.value.trim()
                    sending.value = true
                    problem.value = null
                    scope.launch {
                        try {
                            // One client id per message, so a retried send posts it once.
                            LiveSocialBackend.post(gymId, group, body, UUID.randomUUID().toString())
                            draft.value = ""
                            catchUp(gymId)
                        } catch (e: Throwable) {
                            if (e is kotlinx.coroutines.CancellationException) throw e
                            // Held by the rules gate (as groupChatDeliver): the text stays, the join is offered.
                            val said = SocialText.errorMessage(e)
                            if (said == "chat_rules") { rulesHeld.value = true; joinedHere.value = false } else problem.value = said
                        } finally {
                            sending.value = false
                        }
                    }
                },
                enabled = !sending.value && draft.value.isNotBlank() && ctx != null,
            ) { Text("Send", color = colors.textPrimary) }
        }
    }

    reporting.value?.let { message ->
        ChoiceSheet(
            "Report ${message.authorName}'s message?",
            null,
            reportReasons.map { reason ->
                MenuChoice(reason.label, onChoose = {
                    scope.launch {
                        runCatching { LiveSocialBackend.report("message", message.id, reason.id) }
                            .onFailure { problem.value = SocialText.errorMessage(it) }
                    }
                })
            },
            { reporting.value = null },
            null,
        )
    }
}
