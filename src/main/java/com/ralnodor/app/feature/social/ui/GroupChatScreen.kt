package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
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
import com.ralnodor.app.feature.social.MessageDeliverer
import com.ralnodor.app.feature.social.MessageMenuBuilder
import com.ralnodor.app.feature.social.groupChatTake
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
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * A group's chat ("everyone" is the whole gym's), drawn by the first commit's [ChatContent]: its
 * messages with the newest at the bottom, a field to send one (once the user has joined the chat,
 * accepting its rules), and a long press on a message for its menu (copy, delete one's own,
 * report, block, and for staff remove and pause). Once joined it is marked read and new messages
 * are fetched while the chat is resumed; a message being sent shows at once, and one that failed
 * offers a retry. A message's card is drawn under it: a call-out is answered, called off or backed
 * out of (those two behind a confirm), a challenge opens on its group's page.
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
    // The list runs newest first from the bottom, so its bottom is its start.
    val atBottom: () -> Boolean = { !listState.canScrollBackward }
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
        { id ->
            @Suppress("UNCHECKED_CAST")
            val deliver = ctx?.let { MessageDeliverer(pending, scope, it, groupKey, lastActivity as MutableState<Any?>,
                messages as MutableState<Boolean>, atBottom as () -> Unit, listState, unseen, draft, chatTakes) }
            pending.value.firstOrNull { it.clientId == id }?.let { deliver?.invoke(it) }
        }, {},
        { joining.value = true; scope.launch { joinGroupChat(haptics, messages, failed, joinedHere, problem, joining) } },
        { showOptions.value = true }, {},
        { id, hold ->
            // A long press holds a message and opens its menu (the first commit's MessageMenuBuilder).
            val c = ctx
            val message = messages.value.orEmpty().firstOrNull { it.id == id }
            if (!hold || c == null || message == null) {
                held.value = null
            } else {
                @Suppress("UNCHECKED_CAST")
                MessageMenuBuilder(haptics, c.isOwnerOrCoach, context, scope, problem as MutableState<GymGroup?>,
                    messages as MutableState<SocialPerson?>, c, groupKey, atBottom as () -> Unit,
                    lastActivity as MutableState<Any?>, listState, unseen, confirm, reporting as MutableState<Boolean>, held)(message, Rect.Zero)
            }
        },
        { id, yes ->
            ctx?.let { GroupChatAnswerHandler(scope, answering, problem, messages, it, groupKey, atBottom, lastActivity, listState, unseen)(id, if (yes) "accept" else "pass") }
        },
        callout(0), callout(1),
        { id -> pendingChallengeInvite.value = groupKey to id; onBack() },
        { scope.launch { groupChatTake(listState) } },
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

    // The first commit's chat (ChatContent): its message list is drawn by zoneContent, newest at the
    // bottom; a problem shows over the field.
    val answeringIds = if (answering.value) messages.value.orEmpty().filter { it.card != null }.mapTo(HashSet()) { it.id } else emptySet()
    ChatContent("Chat", colors.textPrimary, !mustJoin, messages.value, pending.value, false, false,
        !mustJoin, draft.value, "", unseen.intValue, answeringIds, held.value, actions, listState,
        footer = problem.value?.takeIf { it.isNotEmpty() }?.let { { Text(it, color = colors.error, modifier = Modifier.padding(horizontal = 16.dp)) } })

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
internal fun ChatCardContent(card: ChatCard, busy: Boolean, actions: SocialScreenCallbacks) {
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
