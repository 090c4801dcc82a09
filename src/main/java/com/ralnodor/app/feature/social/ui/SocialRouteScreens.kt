/*
 * Compose screens for the social routes: the groups list, notification switches, chat reports, the
 * leaderboard and gym privacy. Each screen has a public overload that takes the back stack entry,
 * reading route arguments with toRoute where it needs them, and one that takes only the controller
 * and backs out through navigateUp (popBackStack for notifications); the groups, reports,
 * leaderboard and privacy screens then call one private implementation. Shared data comes from the
 * GymContextStore and SocialStore flows, collected with lifecycle awareness. Screen-local state
 * lives in remembered MutableStates that are handed to the feature's load, save and action
 * helpers, which read and write them. Loads are keyed on the gym id, so a change of gym starts
 * them again.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.social.chatReportsInitialLoad
import com.ralnodor.app.feature.social.data.BoardRow
import com.ralnodor.app.feature.social.data.LeaderboardApi
import com.ralnodor.app.feature.social.data.MyPrivacy
import com.ralnodor.app.feature.social.data.GroupFeed
import com.ralnodor.app.feature.social.data.PerfFormatter
import com.ralnodor.app.feature.social.data.UnitSystemPreference
import com.ralnodor.app.feature.social.data.NotificationPrefs
import com.ralnodor.app.feature.social.data.SocialReport
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.retry
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.feature.social.ReportActionHandler
import com.ralnodor.app.feature.social.MembershipToggle
import com.ralnodor.app.feature.social.SocialActionHandler
import com.ralnodor.app.feature.social.applyLeaderboardGroups
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.loadLeaderboardAction
import com.ralnodor.app.feature.social.loadLeaderboardTestsAction
import com.ralnodor.app.feature.social.observeLeaderboardPrivacy
import com.ralnodor.app.feature.social.loadLeaderboard
import com.ralnodor.app.feature.social.loadPrivacy
import com.ralnodor.app.feature.social.savePrivacy
import com.ralnodor.app.feature.social.loadNotificationPrefs
import com.ralnodor.app.feature.social.refreshLeaderboard
import com.ralnodor.app.feature.social.updateNotificationPref
import androidx.navigation.toRoute
import com.ralnodor.app.nav.GroupPage
import com.ralnodor.app.nav.GymPrivacy
import com.ralnodor.app.nav.Leaderboard
import com.ralnodor.app.nav.ManageGroups
import com.ralnodor.app.ui.components.EmptyState
import com.ralnodor.app.ui.components.ErrorState
import com.ralnodor.app.ui.components.LoadingState
import com.ralnodor.app.ui.components.TopBar
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * The member's groups at the current gym: Everyone first, then each group; staff can manage them.
 * Opening one goes to its group page.
 */
@Composable
fun GroupsScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    GroupsScreen(nav, onBack)
}

/** The groups of the current gym, going back through navigateUp. */
@Composable
fun GroupsScreen(nav: NavHostController) {
    // The trailing lambda is the onBack action; navigateUp's Boolean result is ignored.
    GroupsScreen(nav) { nav.navigateUp() }
}

@Composable
private fun GroupsScreen(nav: NavHostController, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    // A null context is treated as still loading in the branches below.
    val ctx = GymContextStore.current.collectAsStateWithLifecycle().value
    val social = SocialStore.state.collectAsStateWithLifecycle().value
    // This runs on first composition and again each time the gym id changes, including when it
    // goes from null to an id.
    LaunchedEffect(ctx?.gymId) { refreshGroupsScreen(ctx) }
    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Groups", onBack = onBack, backLabel = "Gym")
        // Data is shown only when the store's snapshot belongs to the current gym. For example,
        // after switching from gym A to gym B, A's groups stay hidden behind the loading state
        // until the store reports gymId B.
        val data = social.data?.takeIf { ctx != null && social.gymId == ctx.gymId }
        when {
            ctx == null -> LoadingState()
            // An error shows only when there is no matching data, so a cached snapshot for this
            // gym wins over a later error. ctx is known to be non-null here because the first
            // branch handled null.
            data == null && social.error != null -> ErrorState(social.error, { SocialStore.retry(ctx) })
            // With no matching data and no error, the load is still in flight.
            data == null -> LoadingState()
            else -> Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The Everyone row navigates with the literal id "everyone" rather than a group's
                // id.
                Text(
                    "Everyone",
                    color = colors.textPrimary,
                    modifier = Modifier.fillMaxWidth().clickable { nav.navigate(GroupPage("everyone")) }.padding(vertical = 10.dp),
                )
                // The rows follow the order of data.groups.
                data.groups.forEach { group ->
                    Text(
                        group.name,
                        color = colors.textPrimary,
                        modifier = Modifier.fillMaxWidth().clickable { nav.navigate(GroupPage(group.id)) }.padding(vertical = 10.dp),
                    )
                }
                // The management entry appears only when GroupFeed.canHost accepts the current
                // context.
                if (GroupFeed.canHost(ctx)) {
                    TextButton(onClick = { nav.navigate(ManageGroups) }) { Text("Manage Groups", color = colors.textPrimary) }
                }
            }
        }
    }
}

/** The member's social notification switches; a switch that fails to save goes back. */
@Composable
fun GroupNotificationsScreen(entry: NavBackStackEntry, nav: NavHostController) {
    GroupNotificationsScreen(nav)
}

/** The notification switches, going back through popBackStack. */
@Composable
fun GroupNotificationsScreen(nav: NavHostController) {
    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Notifications", onBack = { nav.popBackStack() })
        // The switches themselves and their saving are handled inside GroupNotificationsSection;
        // this screen only adds the bar.
        com.ralnodor.app.feature.social.GroupNotificationsSection()
    }
}

/** Staff's open chat reports at the gym: each can be kept or taken down. */
@Composable
fun ChatReportsScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    ChatReportsScreen(nav, onBack)
}

/** The current gym's chat reports, going back through navigateUp. */
@Composable
fun ChatReportsScreen(nav: NavHostController) {
    ChatReportsScreen(nav) { nav.navigateUp() }
}

@Composable
private fun ChatReportsScreen(nav: NavHostController, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    val ctx = GymContextStore.current.collectAsStateWithLifecycle().value
    val scope = rememberCoroutineScope()
    // null means the reports have not loaded yet, and an empty list means there are none.
    val reports = remember { mutableStateOf<List<SocialReport>?>(null) }
    val problem = remember { mutableStateOf<String?>(null) }
    // A single busy flag is shared by every button on every report, so while one action runs, all
    // of them are disabled.
    val busy = remember { mutableStateOf(false) }
    // The load runs only once a context exists, and again for each new gym id.
    LaunchedEffect(ctx?.gymId) { ctx?.let { chatReportsInitialLoad(it, reports, problem) } }
    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Reports", onBack = onBack)
        // The problem text sits above the list in every state, so a failed action leaves the
        // reports still visible under its message.
        problem.value?.let { Text(it, color = colors.error, modifier = Modifier.padding(16.dp)) }
        val list = reports.value
        when {
            // Before the reports load, the spinner shows only while there is no problem, so a
            // failed first load shows just the message. The || check leaves ctx and list
            // smart-cast to non-null in the later branches.
            ctx == null || list == null -> if (problem.value == null) LoadingState()
            list.isEmpty() -> EmptyState("No reports", "Nothing in the chat has been reported.")
            else -> Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                list.forEach { report ->
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(report.name, color = colors.textPrimary)
                        Text(report.said, color = colors.textSecondary)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // A handler is built for each report row on every composition; all of
                            // them share the same busy, problem and reports states.
                            val handler = ReportActionHandler(busy, problem, reports, ctx, scope)
                            // Kind 1 is Keep and kind 0 is Remove, and kind 0 also picks the
                            // destructive colour below.
                            listOf(1 to "Keep", 0 to "Remove").forEach { (kind, label) ->
                                TextButton(
                                    onClick = { ReportActionCallback(handler, report, kind).invoke() },
                                    enabled = !busy.value,
                                ) {
                                    Text(label, color = if (kind == 0) colors.destructive else colors.textPrimary)
                                }
                            }
                            // The reported member's pause (the first commit's SocialActionHandler, kind 2).
                            if (report.member != null) {
                                // The states are cast to MutableState<Any?> because this handler
                                // takes untyped states; the same state objects are passed, so its
                                // writes reach this screen. The button appears only for reports
                                // with a member, and its label follows report.paused.
                                @Suppress("UNCHECKED_CAST")
                                TextButton(onClick = {
                                    SocialActionHandler(busy as MutableState<Any?>, problem as MutableState<Any?>, reports as MutableState<Any?>, ctx, scope)(report)
                                }, enabled = !busy.value) {
                                    Text(if (report.paused) "Unpause" else "Pause", color = colors.textPrimary)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The gym's leaderboard: its sections (a lift's rep maxes, a WOD) with their tabs, and the chosen
 * tab's board, best first. Choosing another section or tab loads its board.
 */
@Composable
fun LeaderboardScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    // The gym id comes from the Leaderboard route arguments of the entry.
    LeaderboardScreen(nav, entry.toRoute<Leaderboard>().gymId, onBack)
}

/** The leaderboard of [gymId], going back through navigateUp. */
@Composable
fun LeaderboardScreen(nav: NavHostController, gymId: String) {
    LeaderboardScreen(nav, gymId) { nav.navigateUp() }
}

@Composable
private fun LeaderboardScreen(nav: NavHostController, gymId: String, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    // The unit system is read once, while the screen stays in composition; a change made elsewhere
    // shows only after the screen is composed again.
    val system = remember { UnitSystemPreference.loadUnitSystem() }
    // The screen starts empty, with no group, family, tab or board chosen, no load or save flagged
    // and onBoard true.
    val state = remember {
        mutableStateOf(
            LeaderboardState(
                groups = emptyList(), groupId = null, families = emptyList(), familyId = null, tabKey = null, board = null,
                loadingTests = false, loadingBoard = false, loadFailed = false, saving = false, onBoard = true, hiddenMetrics = emptySet(),
            ),
        )
    }
    // Kept apart from the state's own loading flags, this is handed to refreshLeaderboard and also
    // decides whether an empty screen shows the spinner.
    val refreshing = remember { mutableStateOf(false) }
    // The same counter is passed to every board load and to the privacy watcher, so all of them
    // act on one shared value.
    val serial = remember { mutableIntStateOf(0) }
    // This is passed on to MembershipToggle as its haptics argument.
    val haptics = rememberHostView()
    // The member's privacy at this gym: read after the first load, and again on each return to the
    // screen, when a change made elsewhere reloads the board (observeLeaderboardPrivacy).
    val privacy = remember { mutableStateOf<MyPrivacy?>(null) }
    // The full refresh runs on entry and again whenever gymId changes.
    LaunchedEffect(gymId) { refreshLeaderboard(refreshing, gymId, state, serial) }
    // Each resume launches one privacy watcher in the screen's scope, and pausing or disposing
    // cancels it, so at most one runs while the screen is visible.
    LifecycleResumeEffect(gymId) {
        val watch = scope.launch { observeLeaderboardPrivacy(gymId, privacy, state, serial) }
        onPauseOrDispose { watch.cancel() }
    }
    // The gym's groups, to pick whose board shows.
    val groupsData = SocialStore.state.collectAsStateWithLifecycle().value.data
    // This runs again whenever the store's data snapshot changes. The snapshot is not filtered by
    // gym here, unlike on the groups screen.
    LaunchedEffect(groupsData) { applyLeaderboardGroups(groupsData, state) }
    val current = state.value
    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Leaderboard", onBack = onBack)
        when {
            // A failed load takes priority over every other state; retry runs the same full
            // refresh again.
            current.loadFailed -> ErrorState("Couldn't load the leaderboard.", { scope.launch { refreshLeaderboard(refreshing, gymId, state, serial) } })
            // The spinner shows only while there are no families and a load is in flight; once the
            // load ends with none, the empty state shows instead.
            current.families.isEmpty() && (current.loadingTests || refreshing.value) -> LoadingState()
            current.families.isEmpty() -> EmptyState("No results yet", "Logged lifts and WODs show up here.")
            else -> Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // selectedGroup yields the family whose tabs are listed below; it and selectedTab
                // may both be null.
                val family = current.selectedGroup()
                val tab = current.selectedTab()
                // The null entry at the head of this row stands for Everyone. It is highlighted
                // when groupId is null, since g?.id and current.groupId then both equal null.
                // Picking an entry reloads the tests and then the board, one after the other in
                // one coroutine.
                if (current.groups.isNotEmpty()) {
                    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                        (listOf(null) + current.groups.filterIsInstance<GymGroup>()).forEach { g ->
                            TextButton(onClick = {
                                state.value = state.value.copy(groupId = g?.id)
                                scope.launch { loadLeaderboardTestsAction(gymId, state); loadLeaderboardAction(gymId, state, serial) }
                            }) { Text(g?.name ?: "Everyone", color = if (g?.id == current.groupId) colors.textPrimary else colors.textSecondary) }
                        }
                    }
                }
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                    // Switching family clears tabKey, so the load falls back to that family's
                    // default tab; only the board is reloaded.
                    current.families.forEach { f ->
                        TextButton(onClick = {
                            state.value = state.value.copy(familyId = f.id, tabKey = null)
                            scope.launch { loadLeaderboard(gymId, state, serial) }
                        }) { Text(f.name, color = if (f.id == family?.id) colors.textPrimary else colors.textSecondary) }
                    }
                }
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                    // Choosing a tab stores its metric key and reloads the board.
                    family?.tabs?.forEach { t ->
                        TextButton(onClick = {
                            state.value = state.value.copy(tabKey = t.metric.key)
                            scope.launch { loadLeaderboard(gymId, state, serial) }
                        }) { Text(t.title, color = if (t == tab) colors.textPrimary else colors.textSecondary) }
                    }
                }
                // The shown metric on or off the member's own leaderboards (MembershipToggle, mode 1).
                val mine = privacy.value
                // The toggle needs both a chosen tab and loaded privacy. Its position follows
                // privacy.value alone, so it moves only when MembershipToggle writes that state.
                if (tab != null && mine != null) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text("Hide from my leaderboards", color = colors.textPrimary, modifier = Modifier.weight(1f))
                        Switch(checked = tab.metric.key in mine.hiddenMetrics, onCheckedChange = { hide ->
                            @Suppress("UNCHECKED_CAST")
                            MembershipToggle(scope, gymId, haptics, privacy as MutableState<Any?>, state as MutableState<Any?>, serial)(tab.metric.key, hide)
                        })
                    }
                }
                val board = current.board
                // The spinner also replaces a board that is reloading, so stale rows are never
                // shown under a new tab.
                if (board == null || current.loadingBoard) {
                    LoadingState()
                } else {
                    // Non-BoardRow entries are dropped before indexing, so ranks count only real
                    // rows: rows [a, b] show "1. a" and "2. b". Each value is formatted with the
                    // metric of the board's own tab, not the selected tab, in the member's unit
                    // system.
                    board.rows.filterIsInstance<BoardRow>().forEachIndexed { index, row ->
                        Row(Modifier.fillMaxWidth()) {
                            Text("${index + 1}. ${row.name}", color = colors.textPrimary, modifier = Modifier.weight(1f))
                            Text(PerfFormatter.formatValueWithUnit(row.value, board.tab.metric, system), color = colors.textPrimary)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Who sees the member's results at this gym: the boards they show on, and whether their workout
 * scores are shared. A change shows at once and goes back when it fails to save.
 */
@Composable
fun GymPrivacyScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    // The gym id comes from the GymPrivacy route arguments.
    GymPrivacyScreen(nav, entry.toRoute<GymPrivacy>().gymId, onBack)
}

/** The privacy settings for [gymId], going back through navigateUp. */
@Composable
fun GymPrivacyScreen(nav: NavHostController, gymId: String) {
    GymPrivacyScreen(nav, gymId) { nav.navigateUp() }
}

@Composable
private fun GymPrivacyScreen(nav: NavHostController, gymId: String, onBack: () -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHostView()
    // This stays null until loadPrivacy fills it, and the screen shows the spinner until then.
    val privacy = remember { mutableStateOf<MyPrivacy?>(null) }
    val saving = remember { mutableStateOf(false) }
    LaunchedEffect(gymId) { loadPrivacy(gymId, privacy) }
    Column(Modifier.fillMaxSize()) {
        TopBar(title = "Privacy", onBack = onBack)
        val current = privacy.value
        if (current == null) {
            LoadingState()
        } else {
            Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // There is one row for each Choice entry, in the enum's declared order.
                LeaderboardApi.Choice.entries.forEach { choice ->
                    Row(
                        Modifier.fillMaxWidth().clickable(enabled = !saving.value && choice != current.choice) {
                            // The new choice shows before saving. savePrivacy receives the
                            // snapshot from before the change, and null for the share setting,
                            // which this row does not change.
                            privacy.value = current.copy(choice = choice)
                            scope.launch { savePrivacy(gymId, choice, null, haptics, current, saving, privacy) }
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null so that the row's clickable handles the tap for both the
                        // button and its text.
                        RadioButton(selected = choice == current.choice, onClick = null)
                        Column(Modifier.weight(1f)) {
                            Text(choice.title, color = colors.textPrimary)
                            Text(choice.detail, color = colors.textSecondary)
                        }
                    }
                }
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("Share my workout scores", color = colors.textPrimary, modifier = Modifier.weight(1f))
                    // The switch is disabled during any save; its change passes null for the
                    // choice and the pre-change snapshot, as the choice rows do for the share
                    // setting.
                    Switch(
                        checked = current.shareScores,
                        enabled = !saving.value,
                        onCheckedChange = { on ->
                            privacy.value = current.copy(shareScores = on)
                            scope.launch { savePrivacy(gymId, null, on, haptics, current, saving, privacy) }
                        },
                    )
                }
            }
        }
    }
}
