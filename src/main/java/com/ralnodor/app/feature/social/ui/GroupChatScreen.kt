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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.social.CalloutDialogLambda
import com.ralnodor.app.feature.social.Confirm
import com.ralnodor.app.feature.social.GroupChatAnswerHandler
import com.ralnodor.app.feature.social.GroupChatRoute
import com.ralnodor.app.feature.social.MessageMenuBuilder
import com.ralnodor.app.feature.social.SocialClickAction2
import com.ralnodor.app.feature.social.SpaceSettingsSheet
import com.ralnodor.app.feature.social.data.ChatCard
import com.ralnodor.app.feature.social.data.CalloutSide
import com.ralnodor.app.feature.social.data.CalloutStatus
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.OfCallout
import com.ralnodor.app.feature.social.data.OfCalloutResult
import com.ralnodor.app.feature.social.data.OfChallenge
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.feature.social.joinGroupChat
import com.ralnodor.app.feature.social.loadGroupChat
import com.ralnodor.app.feature.social.pendingChallengeInvite
import com.ralnodor.app.feature.social.sendGroupChatMessage
import com.ralnodor.app.feature.social.trackUnseenAtBottom
import com.ralnodor.app.feature.social.data.reportReasons
import com.ralnodor.app.ui.components.AppSheet
import com.ralnodor.app.ui.components.ConfirmDialog
import com.ralnodor.app.ui.components.LoadingState
import com.ralnodor.app.ui.components.TopBar
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * A group's chat ("everyone" is the whole gym's): its messages oldest first, a field to send
 * one (once the user has joined the chat, accepting its rules), and a long press on a message for
 * its menu (copy, delete one's own, report, block, and for staff remove and pause). Once joined it
 * is marked read and new messages are fetched while the chat is resumed; a message being sent
 * shows at once, and one that failed offers a retry. A message's card is drawn under it: a call-out
 * is answered, called off or backed out of (those two behind a confirm), a challenge opens on its
 * group's page.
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
    // Messages on their way (the first commit's sendGroupChatMessage), and whether the chat still
    // takes them: a send its rules hold sets this false.
    val pending = remember { mutableStateOf<List<PendingMessage>>(emptyList()) }
    val chatTakes = remember { mutableStateOf(true) }
    val reporting = remember { mutableStateOf<ChatMessage?>(null) }
    val haptics = rememberHostView()
    val spaces = SocialStore.challenges.collectAsStateWithLifecycle().value
    val joinedHere = remember { mutableStateOf(false) }
    val joining = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    // The long-press menu (the first commit's MessageMenuBuilder): the held message, a destructive
    // choice's confirm, and the catch-up state its actions hand on.
    val held = remember { mutableStateOf<HeldMessage?>(null) }
    val confirm = remember { mutableStateOf<Confirm?>(null) }
    val lastActivity = remember { mutableLongStateOf(0L) }
    val unseen = remember { mutableIntStateOf(0) }
    val context = LocalContext.current
    val showOptions = remember { mutableStateOf(false) }
    val atBottom: () -> Boolean = { !listState.canScrollForward }
    // A call-out's answer on its way (the first commit's GroupChatAnswerHandler and CalloutDialogLambda).
    val answering = remember { mutableStateOf(false) }
    // The chat takes messages once its rules are accepted; the space, or a send they held, says they aren't.
    val space = ctx?.let { SocialStore.findSpace(it.gymId, group, spaces) }
    val mustJoin = (space != null && !space.chatJoined || !chatTakes.value) && !joinedHere.value
    fun send() {
        val c = ctx ?: return
        sendGroupChatMessage(haptics, scope, draft, problem, pending, listState, c, groupKey, lastActivity, messages, atBottom, unseen, chatTakes)
    }

    // The chat's actions as the first commit's cards call them (SocialScreenCallbacks): a call-out's
    // answer goes out at once; calling one off or backing out asks first, in the confirm below.
    @Suppress("UNCHECKED_CAST")
    fun callout(kind: Int): (String) -> Unit = { id ->
        val c = ctx
        val card = messages.value.orEmpty().firstNotNullOfOrNull { (it.card as? OfCallout)?.callout?.takeIf { o -> o.id == id } }
        if (c != null && card != null) {
            CalloutDialogLambda(haptics, scope, answering, problem as MutableState<Boolean>, messages as MutableState<String?>, c, groupKey,
                atBottom as () -> Unit, lastActivity as MutableState<Any?>, listState, unseen, confirm, kind)(card)
        }
    }
    val actions = SocialScreenCallbacks(
        onBack, {}, { draft.value = it }, { send() },
        { id -> pending.value.firstOrNull { it.clientId == id }?.let { draft.value = it.body; send() } }, {},
        { joining.value = true; scope.launch { joinGroupChat(haptics, messages, failed, joinedHere, problem, joining) } },
        { showOptions.value = true }, {}, { _, _ -> },
        { id, yes ->
            ctx?.let { GroupChatAnswerHandler(scope, answering, problem, messages, it, groupKey, atBottom, lastActivity, listState, unseen)(id, if (yes) "accept" else "pass") }
        },
        callout(0), callout(1),
        { id -> pendingChallengeInvite.value = groupKey to id; onBack() },
        { scope.launch { listState.scrollToItem(maxOf((messages.value?.size ?: 0) + pending.value.size - 1, 0)) } },
        { held.value = null },
    )

    // The first commit's load (loadGroupChat): a joined chat is read and marked read, then followed
    // while the screen is resumed, sooner after recent activity.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(ctx, groupKey, space?.chatJoined == true || joinedHere.value) {
        val c = ctx ?: return@LaunchedEffect
        loadGroupChat(c, space?.chatJoined == true || joinedHere.value, space, groupKey, lifecycle, messages, failed, atBottom, scope,
            lastActivity, listState, unseen)
    }
    // New messages that came in below the visible part count as unseen until the list is at its end.
    LaunchedEffect(listState) { trackUnseenAtBottom(atBottom, unseen) }
    LaunchedEffect(messages.value?.size) {
        val count = messages.value?.size ?: 0
        if (count > 0) listState.scrollToItem(count - 1)
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Chat", onBack = onBack, backLabel = "Group", actions = {
            TextButton(onClick = { showOptions.value = true }) { Text("Options", color = colors.textPrimary) }
        })
        problem.value?.let { Text(it, color = colors.error, modifier = Modifier.padding(horizontal = 16.dp)) }
        val list = messages.value
        if (list == null) {
            if (problem.value == null && !mustJoin) LoadingState()
        } else {
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(list, key = { it.id }) { message ->
                    val bounds = remember { mutableStateOf(Rect.Zero) }
                    Column(
                        Modifier.fillMaxWidth().onGloballyPositioned { bounds.value = it.boundsInWindow() }.combinedClickable(
                            onClick = {},
                            onLongClick = {
                                val c = ctx ?: return@combinedClickable
                                if (message.removed) return@combinedClickable
                                @Suppress("UNCHECKED_CAST")
                                MessageMenuBuilder(haptics, c.isOwnerOrCoach, context, scope, problem as MutableState<GymGroup?>,
                                    messages as MutableState<SocialPerson?>, c, groupKey, atBottom as () -> Unit,
                                    lastActivity as MutableState<Any?>, listState, unseen, confirm, reporting as MutableState<Boolean>, held)(message, bounds.value)
                            },
                        ),
                        horizontalAlignment = if (message.isMe) Alignment.End else Alignment.Start,
                    ) {
                        if (!message.isMe) Text(message.authorName, color = colors.textSecondary)
                        Text(
                            if (message.removed) "This message was removed." else message.body,
                            color = if (message.removed) colors.textSecondary else colors.textPrimary,
                        )
                        if (!message.removed) message.card?.let { ChatCardContent(it, answering.value, actions) }
                    }
                }
                // Messages still being sent sit under the placed ones; a failed one offers a retry.
                items(pending.value, key = { it.clientId }) { message ->
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                        Text(message.body, color = colors.textSecondary)
                        if (message.failed != null) {
                            TextButton(onClick = { draft.value = message.body; send() }) { Text("Not sent. Tap to retry.", color = colors.error) }
                        }
                    }
                }
            }
            if (unseen.intValue > 0) {
                TextButton(onClick = { scope.launch { listState.scrollToItem(maxOf(list.size + pending.value.size - 1, 0)) } }, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text("${unseen.intValue} new", color = colors.textPrimary)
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
            // A send its rules hold comes back to the field (groupChatDeliver) and the join is offered.
            TextButton(onClick = { send() }, enabled = draft.value.isNotBlank() && ctx != null) { Text("Send", color = colors.textPrimary) }
        }
    }

    // The chat's options (SpaceSettingsSheet); once the chat is left, the screen goes back.
    if (showOptions.value && ctx != null) {
        val chatGroup = SocialStore.state.collectAsStateWithLifecycle().value.data?.groups?.firstOrNull { it.id.equals(group, ignoreCase = true) }
        if (group == null || chatGroup != null) {
            SpaceSettingsSheet(ctx.gymId, chatGroup, ctx.isOwner, { showOptions.value = false }, onBack)
        }
    }
    held.value?.let { h ->
        AppSheet({ held.value = null }) { SocialComposablesKt.ClickableCard(h) { held.value = null } }
    }
    confirm.value?.let { c ->
        ConfirmDialog(c.title, c.message, c.label, SocialClickAction2(2, c, confirm), c.cancel, { confirm.value = null }, destructive = true)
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

/**
 * A message's card: a call-out (who called out whom, on what, and where it stands) with, for the one
 * called out, its answers while open and Back Out once taken on, and for its caller Call It Off while
 * open; a call-out's result; a challenge with its Open. The card's footer actions go through
 * [actions] (the first commit's ActionDispatch for calling off, backing out and opening), off while
 * an answer is on its way ([busy]).
 */
@Composable
private fun ChatCardContent(card: ChatCard, busy: Boolean, actions: SocialScreenCallbacks) {
    val colors = LocalAppColors.current
    when (card) {
        is OfCallout -> {
            val c = card.callout
            Text(listOf("${c.caller} called out ${c.target}", c.title, c.mark).filter { it.isNotBlank() }.joinToString(" · "), color = colors.textPrimary)
            Text(c.status.wire.replace('_', ' ').replaceFirstChar { it.uppercase() }, color = colors.textSecondary)
            Row {
                if (c.mine == CalloutSide.Target && c.status == CalloutStatus.Open) {
                    TextButton(onClick = { actions.onAnswer(c.id, true) }, enabled = !busy) { Text("Take It On", color = colors.textPrimary) }
                    TextButton(onClick = { actions.onAnswer(c.id, false) }, enabled = !busy) { Text("Pass", color = colors.textPrimary) }
                }
                if (c.mine == CalloutSide.Target && c.status == CalloutStatus.Accepted) {
                    TextButton(onClick = { ActionDispatch(actions, card, 1).invoke() }, enabled = !busy) { Text("Back Out", color = colors.error) }
                }
                if (c.mine == CalloutSide.Caller && c.status == CalloutStatus.Open) {
                    TextButton(onClick = { ActionDispatch(actions, card, 0).invoke() }, enabled = !busy) { Text("Call It Off", color = colors.error) }
                }
            }
        }
        is OfCalloutResult -> {
            val r = card.result
            Text(listOf("${r.caller} called out ${r.target}", r.title, r.mark).filter { it.isNotBlank() }.joinToString(" · "), color = colors.textPrimary)
        }
        is OfChallenge -> {
            Text(card.challenge.title, color = colors.textPrimary)
            TextButton(onClick = { ActionDispatch(actions, card, 2).invoke() }) { Text("Open", color = colors.textPrimary) }
        }
    }
}
