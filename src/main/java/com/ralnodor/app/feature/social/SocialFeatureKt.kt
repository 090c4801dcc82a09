/*
 * Registers the social feature's navigation destinations and supplies a set of self-contained demo
 * screens for it. On its first call, install launches registerSocialFeature on the app's main
 * scope. Each time it is called, it fills NavTabStates, BackendState and AppHooks with defaults,
 * but only where no value is set yet, and then maps every route type to its screen.
 * SocialDemoScreen picks a demo by its name string and keeps all demo state in remembered local
 * variables, so nothing reaches the backend. LockScreenOrientation forces the activity's
 * orientation while a TV demo is shown and restores the earlier value when the demo leaves
 * composition.
 */
package com.ralnodor.app.feature.social

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.BackendState
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.SocialSpace
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.data.TVWorkout as TVWorkoutEntry
import com.ralnodor.app.feature.social.data.WorkoutPayload
import com.ralnodor.app.feature.social.data.spaceAccent
import com.ralnodor.app.feature.social.ui.SocialScreenCallbacks as ChatActions
import com.ralnodor.app.feature.social.ui.ChatOptions
import com.ralnodor.app.feature.social.ui.ChatReportsScreen
import com.ralnodor.app.feature.social.ui.ChatContent as ChatScreen
import com.ralnodor.app.feature.social.ui.ConnectTVSheetContent as ConnectedTVsScreen
import com.ralnodor.app.feature.social.ui.GroupChatScreen
import com.ralnodor.app.feature.social.ui.GroupJoinPrompt
import com.ralnodor.app.feature.social.ui.GroupNotificationsScreen
import com.ralnodor.app.feature.social.ui.GroupScreen
import com.ralnodor.app.feature.social.ui.SocialActions as GroupScreenActions
import com.ralnodor.app.feature.social.ui.GroupPageModel as GroupScreenState
import com.ralnodor.app.feature.social.ui.GroupSettingsContent
import com.ralnodor.app.feature.social.ui.GroupTVScreen
import com.ralnodor.app.feature.social.ui.GroupTab
import com.ralnodor.app.feature.social.ui.GroupsScreen
import com.ralnodor.app.feature.social.ui.GymPrivacyScreen
import com.ralnodor.app.feature.social.ui.LeaderboardScreen
import com.ralnodor.app.feature.social.ui.TVBoard
import com.ralnodor.app.feature.social.ui.TVBoardState
import com.ralnodor.app.feature.social.ui.TVLayoutOptions
import com.ralnodor.app.feature.social.waivers.SignedWaiverScreen
import com.ralnodor.app.feature.social.waivers.UnsignedWaiversScreen
import com.ralnodor.app.feature.social.waivers.WaiverSignScreen
import com.ralnodor.app.feature.social.waivers.WaiverUploadRoute
import com.ralnodor.app.feature.social.waivers.WaiverUploadScreen
import com.ralnodor.app.feature.social.waivers.WaiversScreen
import com.ralnodor.app.nav.ChatReports
import com.ralnodor.app.nav.GroupMembers
import com.ralnodor.app.nav.GroupNotifications
import com.ralnodor.app.nav.GroupPage
import com.ralnodor.app.nav.GroupWhiteboard
import com.ralnodor.app.nav.Groups
import com.ralnodor.app.nav.GymPrivacy
import com.ralnodor.app.nav.Leaderboard
import com.ralnodor.app.nav.ManageGroups
import com.ralnodor.app.nav.NavTabStates
import com.ralnodor.app.nav.SignedWaiver
import com.ralnodor.app.nav.UnsignedWaivers
import com.ralnodor.app.nav.WaiverSign
import com.ralnodor.app.nav.Waivers
import com.ralnodor.app.ui.components.AppSheet
import com.ralnodor.app.ui.components.ConfirmDialog
import com.ralnodor.app.ui.components.ScreenSetup
import app.data2.AppHooks
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch
import theme.LocalAppColors

@Volatile
private var installed = false

/**
 * Untyped callback slots, one for each argument count from one to five. Each starts as null, so
 * any caller must null-check it before invoking it.
 */
var fiveArgHook: ((Any?, Any?, Any?, Any?, Any?) -> Any?)? = null
var threeArgHook: ((Any?, Any?, Any?) -> Any?)? = null
var oneArgHook: ((Any?) -> Any?)? = null
var fourArgHook: ((Any?, Any?, Any?, Any?) -> Any?)? = null
var twoArgHook: ((Any?, Any?) -> Any?)? = null

/** Locks the hosting activity to [orientation] while this is in the composition. */
@Composable
fun LockScreenOrientation(orientation: Int) {
    // LocalContext may be a ContextWrapper around the activity. The loop unwraps baseContext until
    // it reaches an Activity or a context that is not a wrapper, and then the safe cast yields
    // null.
    var context: Context = LocalContext.current
    while (context !is Activity && context is ContextWrapper) {
        context = context.baseContext
    }
    val activity = context as? Activity
    // Because the effect is keyed on both activity and orientation, changing the orientation first
    // disposes the old effect, which restores the saved value, and then applies the new one.
    DisposableEffect(activity, orientation) {
        // The orientation in force before this effect runs is saved so onDispose can put it back.
        // With no activity found, both the save and the apply are no-ops.
        val previous = activity?.requestedOrientation
        activity?.requestedOrientation = orientation
        onDispose {
            // The restore happens only when an activity was found and a previous value was
            // captured.
            if (activity != null && previous != null) activity.requestedOrientation = previous
        }
    }
}

/** Renders the demo of the social screen named [name]. */
@Composable
fun SocialDemoScreen(nav: NavHostController, name: String) {
    // Every demo draws on the theme background inside a full-size box, and close pops this
    // destination off the back stack.
    ScreenSetup()
    val close: () -> Unit = { nav.popBackStack() }
    Box(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        // A name that matches no branch falls to else, which renders only the empty background
        // box.
        when (name) {
            "social-chat", "social-join", "social-chat-leave" -> {
                // Only "social-join" starts out not joined. While joined is false, messages is
                // null instead of the demo list.
                var joined by remember { mutableStateOf(name != "social-join") }
                var showLeaveConfirm by remember { mutableStateOf(false) }
                // The "social-chat-leave" variant opens with the options sheet already showing, so
                // the leave flow can be reached at once.
                var showChatSheet by remember { mutableStateOf(name == "social-chat-leave") }
                var notificationsOn by remember { mutableStateOf(true) }
                val accent = spaceAccent(1)
                val messages = if (joined) demoChatMessages else null
                // Of the ChatActions lambdas, only close and two others do anything: one sets
                // joined to true and the next opens the options sheet. Every other lambda is a
                // no-op.
                ChatScreen(
                    "CrossFit AM", accent, false, messages, emptyList(), false, true, joined, "", "", 0,
                    emptySet(), null,
                    ChatActions(
                        close, {}, {}, {}, {}, {},
                        { joined = true },
                        { showChatSheet = true },
                        {}, { _, _ -> }, { _, _ -> }, {}, {}, {}, {}, {},
                    ),
                )
                // Choosing leave closes the sheet before it raises the confirm dialog, so the two
                // overlays never show together.
                if (showChatSheet) {
                    AppSheet(onDismiss = { showChatSheet = false }) {
                        ChatOptions(
                            notificationsOn = notificationsOn,
                            onNotificationsChange = { notificationsOn = it },
                            joined = joined,
                            onLeave = {
                                showChatSheet = false
                                showLeaveConfirm = true
                            },
                        )
                    }
                }
                // The first action commits the leave, which turns messages back to null on the
                // next recomposition. The second action only dismisses the dialog.
                if (showLeaveConfirm) {
                    ConfirmDialog(
                        "Leave the chat?",
                        "You\u2019ll leave the chat in all your groups. You won\u2019t see messages or get chat notifications until you join again.",
                        "Leave",
                        {
                            showLeaveConfirm = false
                            joined = false
                        },
                        "Stay",
                        { showLeaveConfirm = false },
                        true,
                    )
                }
            }
            "social-tvs" -> {
                // The demo TVs are copied into local state so renames stay on this screen. Editing
                // starts on the first TV, and first() throws if demoTVs is empty.
                var tvs by remember { mutableStateOf(demoTVs) }
                var selectedTvId by remember { mutableStateOf<String?>(demoTVs.first().id) }
                // Each text edit rewrites the name of the TV whose id matches. Saving then just
                // clears the editing id, because the name was already updated as it was typed.
                ConnectedTVsScreen(
                    "CrossFit AM", "", "", false, "", false, tvs, null,
                    {}, {}, {}, {}, close,
                    editingId = selectedTvId,
                    onEditingChange = { selectedTvId = it },
                    onEditTextChange = { tv, newName ->
                        tvs = tvs.map { if (it.id == tv.id) it.copy(name = newName) else it }
                    },
                    onSaveName = { _, _ ->
                        selectedTvId = null
                    },
                )
            }
            "social-everyone-owner", "social-everyone-join", "social-everyone", "social-everyone-settings" -> {
                // Both the owner variant and the settings variant render as the owner. Only the
                // "-join" variant starts with joined set to true.
                val isOwner = name == "social-everyone-owner" || name == "social-everyone-settings"
                var joined by remember { mutableStateOf(name == "social-everyone-join") }
                var optedIn by remember { mutableStateOf(false) }
                // The settings variant opens with its sheet showing. The join variant starts on
                // the Challenges tab, and every other variant starts on Workouts.
                var showSettings by remember { mutableStateOf(name == "social-everyone-settings") }
                var tab by remember {
                    mutableStateOf(if (name == "social-everyone-join") GroupTab.Challenges else GroupTab.Workouts)
                }
                val accent = LocalAppColors.current.accent
                // The space is rebuilt on every recomposition from the current state.
                // leaderboardOptIn is true only while the user is both joined and opted in, so
                // leaving in settings also clears it.
                val space = SocialSpace(
                    "5f1e9c40-0000-4000-a000-000000000001", null,
                    joined = joined,
                    visible = true,
                    chatJoined = joined,
                    leaderboardOptIn = joined && optedIn,
                )
                // isOwner fills two constructor slots, and the group holds only demoWorkout.
                val group = GroupScreenState(
                    "5f1e9c40-0000-4000-a000-000000000001", "Northside Strength", null, accent, 48,
                    isOwner, isOwner, listOf(demoWorkout), emptyList(), 0, space, emptyMap(),
                )
                // Only a few actions do anything: close, the second lambda (which switches tab)
                // and the lambda that opens settings. The trailing content renders the join
                // prompt, whose opt-in sets optedIn.
                GroupScreen(
                    group, tab, LocalDate.now(), null, emptyMap(),
                    GroupScreenActions(
                        close,
                        { tab = it },
                        {}, {}, { _, _ -> }, { _, _, _ -> }, {}, {}, {}, {}, {}, {}, {},
                        { showSettings = true },
                        {}, { _, _, _ -> }, {}, { _, _, _, _ -> }, {}, { _, _ -> },
                    ),
                ) {
                    GroupJoinPrompt(joined = joined, optedIn = optedIn, onOptIn = { optedIn = true })
                }
                // Toggles in the settings sheet write straight into joined and optedIn, so the
                // group page behind it updates while the sheet is open.
                if (showSettings) {
                    AppSheet(onDismiss = { showSettings = false }) {
                        GroupSettingsContent(
                            isOwner = isOwner,
                            joined = joined,
                            onJoinedChange = { joined = it },
                            optedIn = optedIn,
                            onOptedInChange = { optedIn = it },
                            onDone = { showSettings = false },
                        )
                    }
                }
            }
            "social-tv", "social-tv-upright" -> {
                // "social-tv" uses sensor landscape and "social-tv-upright" uses portrait. Either
                // lock is undone when this branch leaves composition.
                LockScreenOrientation(
                    if (name == "social-tv") ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                )
                // The board starts with the default layout and no screen chosen. Both values are
                // fed back in through the callbacks on TVBoard.
                var layout by remember { mutableStateOf(TVLayout.DEFAULT) }
                var showLayoutSheet by remember { mutableStateOf(false) }
                var screen by remember { mutableStateOf<TVScreenName?>(null) }
                // now and today are read again on every recomposition, so the board's clock and
                // the workout's day follow the current time.
                val now = LocalDateTime.now()
                val today = LocalDate.now().toString()
                // The block ids "strength" and "metcon" here, and the superset ids "ss-a" and
                // "ss-b" below, are the ids the items refer to. Both supersets sit in the strength
                // block.
                val blocks = listOf(
                    WorkoutPayload.BlockPayload("strength", "Strength", 0),
                    WorkoutPayload.BlockPayload("metcon", "Metcon", 1, "time"),
                )
                val supersets = listOf(
                    WorkoutPayload.SupersetPayload("ss-a", 0, "strength"),
                    WorkoutPayload.SupersetPayload("ss-b", 1, "strength"),
                )
                // The items are listed in ascending index within each section: warmup runs 0–1 and
                // main runs 0–9. Some items name their block and superset by the ids declared
                // above.
                val items = listOf(
                    demoItem("Row", "warmup", 0, 1, 0, seconds = 300),
                    demoItem("World\u2019s Greatest Stretch", "warmup", 1, 2, 5),
                    demoItem("Barbell Back Squat", "main", 0, 5, 3, 225.0, "ss-a", "strength"),
                    demoItem("Pull-Up", "main", 1, 5, 8, supersetId = "ss-a", blockId = "strength", loadType = "bodyweight"),
                    demoItem("Romanian Deadlift", "main", 2, 3, 8, 185.0, "ss-b", "strength"),
                    demoItem("Dumbbell Bench Press", "main", 3, 3, 10, 50.0, "ss-b", "strength"),
                    demoItem("Copenhagen Plank", "main", 4, 3, 0, blockId = "strength", seconds = 30),
                    demoItem("Wall Ball", "main", 5, 1, 50, 20.0, blockId = "metcon"),
                    demoItem("Toes-to-Bar", "main", 6, 1, 40, blockId = "metcon", loadType = "bodyweight"),
                    demoItem("Assault Bike", "main", 7, 1, 30, blockId = "metcon", loadType = "bodyweight"),
                    demoItem("Burpees", "main", 8, 1, 20, blockId = "metcon", loadType = "bodyweight"),
                    demoItem("Kettlebell Swing", "main", 9, 1, 50, 53.0, blockId = "metcon"),
                )
                val payload = WorkoutPayload(
                    title = "Heavy Friday",
                    supersetGroups = supersets,
                    items = items,
                    blocks = blocks,
                )
                // createdAt is the start of yesterday in the device's time zone, written as an
                // ISO-8601 instant string.
                val createdAt = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault())
                    .toInstant().toString()
                val workout = PublishedWorkout(
                    "busy",
                    "5f1e9c40-0000-4000-a000-000000000001",
                    "Heavy Friday",
                    "Build to a heavy triple on the squat, then the conditioning at a pace you can hold.",
                    today,
                    payload = payload,
                    createdAt = createdAt,
                )
                // The board lists two workouts: the one built here and demoWorkout. Each is paired
                // with an empty list.
                val entries = listOf(
                    TVWorkoutEntry(workout, emptyList()),
                    TVWorkoutEntry(demoWorkout, emptyList()),
                )
                val board = TVBoardState(
                    "Northside Strength", "CrossFit AM", now, entries, false, false, demoChallenges,
                    layout, screen,
                )
                // Opening the layout options raises the sheet, and a screen change is stored in
                // state and passed back into the board on the next recomposition.
                TVBoard(
                    board, true, close,
                    onOpenLayout = { showLayoutSheet = true },
                    onScreenChange = { screen = it },
                )
                if (showLayoutSheet) {
                    AppSheet(onDismiss = { showLayoutSheet = false }) {
                        // Picking a layout applies it and closes the sheet in the same step.
                        TVLayoutOptions(
                            selected = layout,
                            onSelect = {
                                layout = it
                                showLayoutSheet = false
                            },
                        )
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * The flag is set before the launch, so later calls skip it. Every default below is set only when
 * its slot is still null, which means values placed earlier are never overwritten and calling
 * install again changes nothing.
 */
fun NavGraphBuilder.install(nav: NavHostController) {
    if (!installed) {
        installed = true
        AppContainer.mainScope.launch { registerSocialFeature() }
    }
    if (NavTabStates.tabState.value == null) {
        NavTabStates.tabState.value = SocialComposableSingletons.navRouteContent
    }
    if (NavTabStates.selectionState.value == null) {
        NavTabStates.selectionState.value = SocialComposableSingletons.reportsBannerContent
    }
    if (NavTabStates.visibilityState.value == null) {
        NavTabStates.visibilityState.value = SocialComposableSingletons.placeholderContent
    }
    // The gym layer's reload after a social change is the memberships' refresh, unless one is set.
    if (BackendState.state == null) {
        BackendState.state = { GymAccount.refreshMemberships() }
    }
    // With no handler set, the default is a lambda that does nothing.
    if (AppHooks.socialHandler == null) {
        AppHooks.socialHandler = {}
    }
    // This single navigateUp lambda is the back action for every screen that takes onBack.
    val onBack: () -> Unit = { nav.navigateUp() }
    composable<Groups> { entry -> GroupsScreen(entry, nav, onBack) }
    composable<ManageGroups> { ManageGroupsScreen(nav) }
    composable<GroupPage> { entry ->
        val route = entry.toRoute<GroupPage>()
        // The tab travels by its label and the day as an ISO date; unknown or missing ones keep the defaults.
        val tab = GroupTab.entries.firstOrNull { it.label.equals(route.tab, ignoreCase = true) } ?: GroupTab.Workouts
        // Tab matching ignores case, and a tab with no match falls back to Workouts. The raw tab
        // string is also passed on as pushTab. A day that fails to parse, such as "tomorrow", is
        // caught by runCatching and becomes null.
        GroupPageScreen(nav, route.groupId, tab, route.day?.let { runCatching { LocalDate.parse(it) }.getOrNull() }, pushTab = route.tab)
    }
    composable<GroupWhiteboard> { entry -> GroupWhiteboardScreen(nav, entry.toRoute<GroupWhiteboard>().workoutId) }
    composable<GroupChatRoute> { entry -> GroupChatScreen(entry, nav, onBack) }
    composable<GroupWorkoutRoute> { entry ->
        val route = entry.toRoute<GroupWorkoutRoute>()
        GroupWorkoutScreen(nav, route.workoutId, route.groupId, route.epochDay)
    }
    // usePlatformDefaultWidth = false lets the dialog span the full width, and
    // decorFitsSystemWindows = false lets it draw behind the system bars, so the TV board fills
    // the screen.
    dialog<GroupTVRoute>(
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) { entry -> GroupTVScreen(entry, nav, onBack) }
    // The demo screens use the same full-screen dialog setup, and the route's name selects which
    // demo SocialDemoScreen renders.
    dialog<SocialDemoRoute>(
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) { entry -> SocialDemoScreen(nav, entry.toRoute<SocialDemoRoute>().name) }
    composable<GroupAnnouncementRoute> { entry -> GroupAnnouncementScreen(nav, entry.toRoute<GroupAnnouncementRoute>().announcementId) }
    composable<GroupMembers> { entry -> GroupMembersScreen(nav, entry.toRoute<GroupMembers>().groupId) }
    // Destinations that receive the back-stack entry read their own route arguments. The others
    // are given only the id they need.
    composable<ChatReports> { entry -> ChatReportsScreen(entry, nav, onBack) }
    composable<GroupNotifications> { entry -> GroupNotificationsScreen(entry, nav) }
    composable<Leaderboard> { entry -> LeaderboardScreen(entry, nav, onBack) }
    composable<GymPrivacy> { entry -> GymPrivacyScreen(entry, nav, onBack) }
    composable<Waivers> { entry -> WaiversScreen(entry, nav, onBack) }
    composable<WaiverSign> { entry -> WaiverSignScreen(entry, nav, onBack) }
    composable<UnsignedWaivers> { entry -> UnsignedWaiversScreen(entry, nav, onBack) }
    // Waiver routes
    composable<SignedWaiver> { entry -> SignedWaiverScreen(entry, nav) }
    // Like SignedWaiver, the upload screen gets the entry and nav but no onBack lambda.
    composable<WaiverUploadRoute> { entry -> WaiverUploadScreen(entry, nav) }
}
