/*
 * Compose screens and sheets for a gym's social area: the group page with its tabs, members,
 * announcements, a single workout's whiteboard and group management. Most screens wait on the gym
 * context from GymSessionStore and show LoadingState until it exists. They then read
 * SocialStore.state and treat data whose gymId differs from the context as not loaded. Scores
 * follow one path: a tap sets a PendingScore, ScoreEntrySheet collects the value, and saveScore
 * writes it to the workouts repository. The repository's observed rows come back through
 * rememberLocalWorkouts and change the keys that reload the whiteboards. Alerts go through the
 * shared groupAlert flow, and GroupAlert shows them on whichever screen composes it.
 */
@file:JvmName("GroupScreensKt")

package com.ralnodor.app.feature.social

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.GymContextStore as GymSessionStore
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.blockScore
import com.ralnodor.app.data.model.blocksOf
import com.ralnodor.app.data.model.blocks
import com.ralnodor.app.data.model.withBlockScore
import com.ralnodor.app.feature.social.data.AnnouncementReadTracker
import com.ralnodor.app.feature.social.data.GroupFeed
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.PublishedWorkouts
import com.ralnodor.app.feature.social.data.RosterEntry
import com.ralnodor.app.feature.social.data.SocialErrors
import com.ralnodor.app.feature.social.data.SocialStore
import com.ralnodor.app.feature.social.data.deleteGroup
import com.ralnodor.app.feature.social.data.load
import com.ralnodor.app.feature.social.data.retry
import com.ralnodor.app.feature.social.data.saveGroup
import com.ralnodor.app.feature.social.data.state
import com.ralnodor.app.feature.social.data.unsend
import com.ralnodor.app.feature.social.ui.AnnouncementDetail
import com.ralnodor.app.feature.social.ui.ChoiceSheet
import com.ralnodor.app.feature.social.ui.GroupEditorDialog
import com.ralnodor.app.feature.social.ui.GroupMembers
import com.ralnodor.app.feature.social.ui.GroupScreen as GroupPage
import com.ralnodor.app.feature.social.ui.SocialActions as GroupPageActions
import com.ralnodor.app.feature.social.ui.GroupPageModel
import com.ralnodor.app.feature.social.ui.GroupTab
import com.ralnodor.app.feature.social.ui.WorkoutDetail as GroupWorkoutDetail
import com.ralnodor.app.feature.social.ui.ManageGroups
import com.ralnodor.app.feature.social.ui.MenuChoice
import com.ralnodor.app.feature.social.ui.NewAnnouncementSheet
import com.ralnodor.app.feature.social.ui.ScoreEntrySheet
import com.ralnodor.app.feature.social.ui.ScoreboardState as WhiteboardState
import com.ralnodor.app.feature.social.ui.resolveSelectedDay as pickWhiteboardDay
import com.ralnodor.app.feature.social.ui.ConnectTVSheet
import com.ralnodor.app.nav.CalendarHome
import com.ralnodor.app.feature.social.ui.rememberHostView as rememberHaptics
import com.ralnodor.app.ui.components.AppSheet
import com.ralnodor.app.ui.components.EmptyState
import com.ralnodor.app.ui.components.ErrorState
import com.ralnodor.app.ui.components.LoadingState
import com.ralnodor.app.ui.components.MessageDialog
import com.ralnodor.app.ui.components.TopBar
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import theme.LocalAppColors

/** Title and message of an alert shown over the group screens; null when nothing is shown. */
val groupAlert = MutableStateFlow<Pair<String, String>?>(null)

/**
 * Saves a score typed on a shared-day block into the member's own copy of the workout. The key is
 * matched case-insensitively against the workout's blocks so the block's own spelling is kept, and the
 * freshest stored copy of the workout is updated when there is one.
 */
internal suspend fun saveScore(workout: WorkoutEntity, blockKey: String, score: BlockScore?) {
    // Only blocks that take a score are searched. For example, if blockKey is "A1" and the workout
    // has a scored block "a1", the score is stored under "a1". If no scored block matches, the key
    // is used exactly as passed.
    val key = workout.blocks.filter { it.scoreKind != null }.firstOrNull { it.blockId.equals(blockKey, ignoreCase = true) }?.blockId ?: blockKey
    // The stored row is read again because the passed entity may be stale, for example when
    // another score was saved since it was captured. Writing the stale copy would undo that save.
    // A workout not yet in the repository falls back to the passed entity.
    val latest = AppContainer.workouts.get(workout.id)?.workout ?: workout
    // withBlockScore builds the updated entity and save writes it. Observers of observeAll, such
    // as rememberLocalWorkouts, then see the new blockScoresJSON.
    AppContainer.workouts.save(latest.withBlockScore(score, key))
}

/** Local workouts keyed by lower-cased id; empty when the repository can't be reached. */
@Composable
fun rememberLocalWorkouts(): Map<String, WorkoutEntity> {
    // The flow is built once per composition. runCatching only covers building the flow, not
    // errors raised later while it is being collected.
    val flow = remember {
        runCatching {
            // Keys are lower-cased with Locale.ROOT, so lookups elsewhere must lower-case the same
            // way. Two ids that differ only in case collapse to one entry, and associate keeps the
            // later row.
            AppContainer.workouts.observeAll().map { rows ->
                rows.associate { it.workout.id.lowercase(Locale.ROOT) to it.workout }
            }
        }.getOrNull()
    }
    // Until the first emission, and when no flow could be built, the result is an empty map.
    val state = flow?.collectAsState(emptyMap()) ?: remember { mutableStateOf(emptyMap<String, WorkoutEntity>()) }
    return state.value
}

/**
 * The state is collected with the lifecycle, so it is null until a gym session exists. Callers
 * treat null as still loading.
 */
@Composable
fun rememberGymContext(): State<GymContext?> = GymSessionStore.current.collectAsStateWithLifecycle()

@Composable
fun GroupAnnouncementScreen(nav: NavController, announcementId: String) {
    val gym = rememberGymContext()
    // The announcement is taken from whatever the store holds. There is no gym check and no load
    // call here, so the screen relies on the store having been filled by another screen.
    val data = SocialStore.state.collectAsStateWithLifecycle().value.data
    // Ids are compared without regard to case, so an id from a route matches the stored
    // announcement whatever its case.
    val announcement = data?.announcements?.firstOrNull { it.id.equals(announcementId, ignoreCase = true) }
    // A missing announcement keeps the loading indicator up for as long as the store lacks it;
    // there is no empty or error state here.
    if (announcement == null) {
        LoadingState()
        return
    }
    // Keyed on the announcement id, so the item is marked read once when it appears, not on every
    // recomposition.
    LaunchedEffect(announcement.id) { AnnouncementReadTracker.markRead(announcement) }
    // Without a gym context the detail is still shown, with an empty gym name.
    AnnouncementDetail(announcement, gym.value?.gymName ?: "", { nav.popBackStack() })
}

@Composable
fun GroupMembersScreen(nav: NavController, groupId: String) {
    val ctx = rememberGymContext().value
    if (ctx == null) {
        LoadingState()
        return
    }
    val socialState = SocialStore.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // The gym's whole roster to pick from (the first commit's loadRoster); on failure it stays
    // null and only the error message is set.
    val members = remember { mutableStateOf<List<RosterEntry>?>(null) }
    val memberOverride = remember { mutableStateOf<Set<String>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // The roster loads again only when the gym changes, not when the group or the membership
    // changes.
    LaunchedEffect(ctx.gymId) { loadRoster(ctx, members, error) }
    // Group ids are matched without case. Membership below is looked up under the lower-cased id.
    val group = socialState.value.data?.groups?.firstOrNull { it.id.equals(groupId, ignoreCase = true) }
    if (group == null) {
        LoadingState()
        return
    }
    // The local override takes precedence over the store while a toggle is in flight. With
    // neither, nobody counts as a member.
    val memberIds = memberOverride.value
        ?: socialState.value.data?.members?.get(group.id.lowercase(Locale.ROOT))
        ?: emptySet()
    // A tap adds or removes at once (MembershipToggle, mode 0); once the server has answered the
    // override is dropped and the store's refreshed membership shows.
    @Suppress("UNCHECKED_CAST")
    val toggle = remember(memberIds, group, ctx) { MembershipToggle(memberIds, scope, memberOverride as MutableState<Any?>, group, ctx, error as MutableState<Any?>) }
    // A tap is mapped back to a roster entry by case-insensitive user id. If the roster hasn't
    // loaded or has no such user, the tap does nothing.
    GroupMembers(group, members.value, memberIds, error.value, { nav.popBackStack() }) { userId: String, add: Boolean ->
        members.value?.firstOrNull { it.userId.equals(userId, ignoreCase = true) }?.let { toggle(it, add) }
    }
}

@Composable
fun GroupPageScreen(
    nav: NavController,
    groupId: String,
    tab: GroupTab = GroupTab.Workouts,
    logDate: LocalDate? = null,
    logWorkoutId: String? = null,
    pushTab: String? = null,
) {
    // The delegated value is copied into a plain local so the null check below can smart-cast it.
    val gym by rememberGymContext()
    val ctx = gym
    if (ctx == null) {
        LoadingState()
        return
    }
    val socialState = SocialStore.state.collectAsStateWithLifecycle()
    val spaces by SocialStore.challenges.collectAsStateWithLifecycle()
    val reads by AnnouncementReadTracker.readFlow.collectAsStateWithLifecycle()
    val localWorkouts = rememberLocalWorkouts()
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    val whiteboards = remember { BoardLoader(scope) }
    val selectedTab = rememberSaveable { mutableStateOf<GroupTab?>(tab) }
    // The visible week is held as an epoch day so rememberSaveable can keep it. It starts at the
    // requested log date, else today.
    val weekOf = rememberSaveable { mutableStateOf((logDate ?: LocalDate.now()).toEpochDay()) }
    var visibleDay by weekOf
    // The selected day stays null until a log request, a push or a tap picks one. The whiteboard
    // then chooses its own day.
    val selectedDay = rememberSaveable { mutableStateOf(logDate?.toEpochDay()) }
    // refreshingState drives the pull-to-refresh indicator. refreshTick is bumped after a refresh
    // or a saved score, so effects keyed on it run again.
    val refreshingState = remember { mutableStateOf(false) }
    val refreshing by refreshingState
    val refreshTick = remember { mutableStateOf(0) }
    val showNotices = remember { mutableStateOf(false) }
    var showAnnouncements by showNotices
    var showPeople by remember { mutableStateOf(false) }
    var showInfo by remember { mutableStateOf(false) }
    var showSendWorkout by remember { mutableStateOf(false) }
    var showComposer by remember { mutableStateOf(false) }
    var showConnectTv by remember { mutableStateOf(false) }
    var callOut by remember { mutableStateOf<CallOutTarget?>(null) }
    var pendingScore by remember { mutableStateOf<PendingScore?>(null) }
    // Set from a GroupPageEvents request and handed to the space content on the Everyone page.
    val focusedWorkoutId = rememberSaveable { mutableStateOf<String?>(null) }
    var sentWorkoutActions by remember { mutableStateOf<Pair<PublishedWorkout, LocalDate>?>(null) }

    // The gym's groups and its chat spaces (model.space), loaded together.
    LaunchedEffect(ctx.gymId) { refreshAll(ctx, refreshingState, refreshTick) }
    // A pushed tab, day, chat or announcements, applied once per push.
    val takenAsk = rememberSaveable { mutableStateOf<String?>(null) }
    // The push is keyed as "tab|date". takenAsk is saved across recreation, so applyPushRoute can
    // tell when the same push was already applied.
    LaunchedEffect(pushTab, logDate) {
        applyPushRoute(pushTab?.let { "$it|${logDate ?: ""}" }, pushTab, logDate, nav as NavHostController, groupId,
            takenAsk, selectedTab, weekOf, selectedDay, showNotices)
    }

    // A request to log a workout is handled once per workout and day, even across recreation.
    val logKey = if (logWorkoutId != null) "$logWorkoutId|${logDate ?: ""}" else null
    val handledLogKey = rememberSaveable { mutableStateOf<String?>(null) }
    // When the key is null or already handled, nothing changes. This keeps a restored screen from
    // jumping back to the whiteboard after the user moved away.
    LaunchedEffect(logKey) {
        if (logKey == null || handledLogKey.value == logKey) return@LaunchedEffect
        handledLogKey.value = logKey
        // Announcements close first so the whiteboard is visible. The week and the selected day
        // both move to the log date, so the board opens on that day.
        showAnnouncements = false
        selectedTab.value = GroupTab.Whiteboard
        if (logDate != null) {
            visibleDay = logDate.toEpochDay()
            selectedDay.value = logDate.toEpochDay()
        }
    }

    // A challenge invite for this group opens its Challenges tab on the challenge.
    val openChallenge = rememberSaveable { mutableStateOf<String?>(null) }
    // Keyed on the shared invite value, so a new invite reruns the sync even when the screen is
    // already showing.
    LaunchedEffect(pendingChallengeInvite.value) {
        @Suppress("UNCHECKED_CAST")
        syncGroupChallenge(groupId, pendingChallengeInvite, selectedTab as MutableState<GroupTab>, openChallenge)
    }

    val pageRequest by GroupPageEvents.pending.collectAsStateWithLifecycle()
    // A request is a pair of group id and workout id. It is cleared only by the page whose group
    // matches, so a request for another group stays pending for that group's page.
    LaunchedEffect(pageRequest) {
        val request = pageRequest ?: return@LaunchedEffect
        if (request.first.equals(groupId, ignoreCase = true)) {
            selectedTab.value = GroupTab.Whiteboard
            focusedWorkoutId.value = request.second
            GroupPageEvents.pending.value = null
        }
    }

    // Data loaded for another gym doesn't count.
    val data = socialState.value.data?.takeIf { socialState.value.gymId == ctx.gymId }
    // Without data, an error shows with a retry that reloads for this gym, and anything else shows
    // loading.
    if (data == null) {
        val error = socialState.value.error
        if (error != null) {
            Column(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
                TopBar(onBack = { nav.popBackStack() }, backLabel = "Gym")
                ErrorState(error, { SocialStore.retry(ctx) })
            }
        } else {
            LoadingState()
        }
        return
    }

    // "everyone" is the whole gym rather than a group.
    val group = if (groupId != "everyone") {
        data.groups.firstOrNull { it.id.equals(groupId, ignoreCase = true) }
    } else {
        null
    }
    // A real group id that isn't in the loaded groups gets an empty state instead of the page.
    // "everyone" never reaches this branch.
    if (groupId != "everyone" && group == null) {
        Column(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
            TopBar(onBack = { nav.popBackStack() }, backLabel = "Gym")
            EmptyState("That group isn't here", "It may be gone, or you may not be in it anymore.")
        }
        return
    }

    val canHost = GroupFeed.canHost(ctx)
    val announcements = GroupFeed.announcementsFor(group, data)
    // The read-id flow is keyed by lower-cased gym id. Before it holds this gym, the tracker's
    // stored ids are used, so the unread count is right on the first frame.
    val readIds = reads[ctx.gymId.lowercase(Locale.ROOT)] ?: AnnouncementReadTracker.readIdsFor(ctx.gymId)
    val gymId = ctx.gymId
    val color = GroupFeed.groupColor(group, data, LocalAppColors.current.accent)
    val memberCount = GroupFeed.memberCount(group, data, canHost)
    val isAdmin = ctx.isOwner
    val workouts = GroupFeed.workoutsFor(group, data)
    // The count covers only the announcements shown for this group or for Everyone.
    val unreadCount = announcements.count { AnnouncementReadTracker.isUnread(it, ctx.userId, readIds) }
    val space = SocialStore.findSpace(ctx.gymId, group?.id, spaces)
    // The two booleans tell the page whether a log hook and an edit hook are installed, so it can
    // hide actions that would do nothing.
    val model = GroupPageModel(
        gymId, ctx.gymName, group, color, memberCount, canHost, isAdmin, workouts, announcements, unreadCount,
        space, localWorkouts, LocalDate.now(), SocialHooks.logWorkout != null, SocialHooks.editWorkout != null,
    )

    val selectedDate = selectedDay.value?.let { LocalDate.ofEpochDay(it) }
    // Days that have at least one workout with a scored block.
    val scoredDays = model.workouts
        .filter { workout -> (workout.payload.blocks ?: emptyList()).any { it.kind != null } }
        .sortedBy { it.created }
        .groupBy { PublishedWorkouts.dayOf(it) }
    // The days are sorted before being handed over. Which day is chosen from the selected date,
    // the scored days and today is decided inside pickWhiteboardDay.
    val boardDay = pickWhiteboardDay(selectedDate, scoredDays.keys.sorted(), model.today)
    // Boards are built only on the Whiteboard tab. Other tabs pass an empty list, so no board
    // loads start while they are shown.
    val boardWorkouts = if (selectedTab.value == GroupTab.Whiteboard && boardDay != null) {
        // Workouts must be live and fall on the chosen board day.
        model.workouts.filter { PublishedWorkouts.isLive(it) && PublishedWorkouts.dayOf(it) == boardDay }
    } else {
        emptyList()
    }
    val boardIds = boardWorkouts.map { it.id }
    // Keyed on the board ids, the local scores and the refresh tick, so a pull to refresh or a
    // saved score reloads boards even when the same workouts are shown.
    val boardScores = boardWorkouts.map { localWorkouts[it.id.lowercase(Locale.ROOT)]?.blockScoresJSON }
    // Each board workout is loaded with its local copy, if any, so the board can include the
    // member's own scores.
    LaunchedEffect(boardIds, boardScores, refreshTick.value) {
        boardWorkouts.forEach { whiteboards.load(it, canHost, localWorkouts[it.id.lowercase(Locale.ROOT)], ctx.userId) }
    }

    // The action lambdas are positional and must stay in the order the actions type declares.
    // Swapping two of them compiles but wires taps to the wrong handlers.
    GroupPage(
        model,
        selectedTab.value ?: tab,
        LocalDate.ofEpochDay(visibleDay),
        selectedDay.value?.let { LocalDate.ofEpochDay(it) },
        whiteboards.cache,
        GroupPageActions(
            { nav.popBackStack() },
            { selectedTab.value = it },
            { visibleDay = it.toEpochDay() },
            { selectedDay.value = it.toEpochDay() },
            { workout, day -> nav.navigate(GroupWorkoutRoute(workout.id, groupId, day.toEpochDay())) },
            { workout, day, _ ->
                scope.launch {
                    // The navigation to CalendarHome happens even when no log hook is installed,
                    // because the hook call is skipped but the next line still runs.
                    SocialHooks.logWorkout?.invoke(ctx, workout, day)
                    nav.navigate(CalendarHome)
                }
            },
            { showSendWorkout = true },
            { callOut = CallOutTarget(null) },
            { showConnectTv = true },
            { nav.navigate(GroupTVRoute(groupId)) },
            { showPeople = true },
            { nav.navigate(com.ralnodor.app.nav.GroupMembers(groupId)) },
            { showAnnouncements = true },
            { showInfo = true },
            { nav.navigate(GroupChatRoute(groupId)) },
            { workout, row, _ -> whiteboards.toggleBump(workout, row) },
            { whiteboards.bumpAll(it) },
            { workout: PublishedWorkout, key: String, title: String, kind: BlockScoreKind ->
                model.copies[workout.id.lowercase(Locale.ROOT)]?.let {
                    pendingScore = PendingScore(it, key, title, kind)
                }
            },
            { scope.launch { refreshAll(ctx, refreshingState, refreshTick) } },
            { workout, day -> sentWorkoutActions = workout to day },
            { day ->
                selectedTab.value = GroupTab.Whiteboard
                // A day tapped from another tab switches to the whiteboard and selects that day.
                selectedDay.value = day.toEpochDay()
            },
        ),
        refreshing,
    ) {
        // A group's Challenges tab is the first commit's body (the Everyone join header, else the
        // group's challenges); Everyone, which has no group, keeps its live challenges list.
        if (group != null) {
            // For a real group the content is built and then composed directly. The joined flag is
            // true only when a space was found and is marked joined.
            SocialGroupContent(model, ctx, group, space?.joined == true, openChallenge, refreshTick).invoke(currentComposer, 0)
        } else {
            GroupPageSpace(model, ctx, group, canHost, focusedWorkoutId, refreshTick)
        }
    }

    if (showInfo) {
        GroupInfoSheet(ctx.gymId, group, ctx.isOwner, { showInfo = false })
    }
    if (showAnnouncements) {
        AppSheet({ showAnnouncements = false }) {
            AnnouncementsSheetContent(model, ctx, readIds, nav, group, { showAnnouncements = false })
        }
    }
    if (showConnectTv) {
        ConnectTVSheet(ctx.gymId, group?.id, model.groupName, { showConnectTv = false })
    }
    if (showComposer) {
        NewAnnouncementSheet(ctx.gymId, group?.id, model.groupName, { showComposer = false })
    }
    if (showPeople) {
        PeopleSheet(
            ctx.gymId,
            group,
            canHost,
            { showPeople = false },
            { member ->
                showPeople = false
                // The people sheet closes before the call-out sheet opens with that member, so
                // only one sheet is shown.
                callOut = CallOutTarget(member)
            },
            {
                showPeople = false
                // Managing members needs a real group, so on Everyone this only closes the sheet.
                group?.let { nav.navigate(com.ralnodor.app.nav.GroupMembers(it.id)) }
            },
        )
    }
    callOut?.let { target ->
        CallOutSheet(
            ctx.gymId,
            group,
            model.workouts,
            localWorkouts,
            target.member,
            { callOut = null },
            {
                callOut = null
                // After a call-out the page for the same group is pushed again.
                nav.navigate(com.ralnodor.app.nav.GroupPage(groupId))
            },
        )
    }
    // Sending a workout needs a real group, so the Everyone page never shows this sheet.
    if (showSendWorkout && group != null) {
        SendWorkoutSheet(group, ctx.gymId, nav, { showSendWorkout = false })
    }
    sentWorkoutActions?.let { (workout, day) ->
        SentWorkoutActions(nav, ctx, workout, day, { sentWorkoutActions = null })
    }
    GroupAlert()
    pendingScore?.let { request ->
        val entity = request.entity
        // The key is resolved the same way saveScore resolves it, so the sheet shows the score
        // currently stored under the block's own spelling.
        val key = entity.blocks.filter { it.scoreKind != null }.firstOrNull { it.blockId.equals(request.key, ignoreCase = true) }?.blockId
            ?: request.key
        val score = blockScore(entity, key)
        ScoreEntrySheet(request.title, request.kind, score, { pendingScore = null }) { newScore: BlockScore ->
            scope.launch {
                // saveScore receives the raw key and resolves it again, so reading and writing use
                // the same block.
                saveScore(request.entity, request.key, newScore)
                haptics.confirm()
                // The tick is bumped so the board effect reloads and the new score appears, even
                // though the same workouts are shown.
                refreshTick.value++
            }
        }
    }
}

@Composable
fun GroupWhiteboardScreen(nav: NavController, workoutId: String) {
    val ctx = rememberGymContext().value
    if (ctx == null) {
        LoadingState()
        return
    }
    val socialState = SocialStore.state.collectAsStateWithLifecycle()
    // Loads for the current gym, and loads again when the gym changes.
    LaunchedEffect(ctx.gymId) { SocialStore.load(ctx) }
    val data = socialState.value.data?.takeIf { socialState.value.gymId == ctx.gymId }
    if (data == null) {
        if (socialState.value.error != null) {
            Column(Modifier.fillMaxSize().background(LocalAppColors.current.background, RectangleShape)) {
                TopBar(onBack = { nav.popBackStack() })
                ErrorState(socialState.value.error ?: "", { SocialStore.retry(ctx) })
            }
        } else {
            LoadingState()
        }
        return
    }
    val workout = data.workouts.firstOrNull { it.id.equals(workoutId, ignoreCase = true) }
    // The first group the workout is for is used. A workout with no group but audienceAll set to
    // true goes to "everyone".
    val group = if (workout != null) data.groups.firstOrNull { PublishedWorkouts.isFor(it, workout) } else null
    val groupId = when {
        group != null -> group.id
        workout != null -> if (workout.audienceAll == true) "everyone" else null
        else -> null
    }
    // A workout with a page is shown inside GroupPageScreen on its whiteboard, composed here
    // rather than reached by navigating. The day is the scheduled day, else the creation instant's
    // date in the device's zone.
    if (groupId != null && workout != null) {
        GroupPageScreen(
            nav,
            groupId,
            GroupTab.Whiteboard,
            workout.scheduledDay ?: workout.created.atZone(ZoneId.systemDefault()).toLocalDate(),
        )
    } else if (workout == null) {
        Column(Modifier.fillMaxSize().background(LocalAppColors.current.background, RectangleShape)) {
            TopBar(onBack = { nav.popBackStack() })
            EmptyState("That workout isn't here", "Your coach may have taken it back.")
        }
    } else {
        // A workout that exists but has neither a group nor audienceAll set to true opens in the
        // single-workout view under "everyone".
        GroupWorkoutScreen(
            nav,
            workout.id,
            "everyone",
            (workout.scheduledDay ?: workout.created.atZone(ZoneId.systemDefault()).toLocalDate()).toEpochDay(),
        )
    }
}

@Composable
fun GroupWorkoutScreen(nav: NavController, workoutId: String, groupId: String, dateOrder: Long) {
    val ctx = rememberGymContext().value
    if (ctx == null) {
        LoadingState()
        return
    }
    val socialState = SocialStore.state.collectAsStateWithLifecycle()
    val localWorkouts = rememberLocalWorkouts()
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    val whiteboards = remember { BoardLoader(scope) }
    val pendingScore = remember { mutableStateOf<PendingScore?>(null) }
    val showActions = remember { mutableStateOf(false) }
    LaunchedEffect(ctx.gymId) { SocialStore.load(ctx) }
    // Deleted workouts count as missing.
    val workout = socialState.value.data?.workouts?.firstOrNull {
        it.id.equals(workoutId, ignoreCase = true) && it.deletedAt == null
    }
    if (workout == null) {
        // Loaded but gone: leave the screen.
        if (socialState.value.data != null) {
            // Once data has loaded and the workout isn't in it, the screen pops itself once.
            // Loading shows until then.
            LaunchedEffect(Unit) { nav.popBackStack() }
        }
        LoadingState()
        return
    }
    val entity = localWorkouts[workout.id.lowercase(Locale.ROOT)]
    val canHost = GroupFeed.canHost(ctx)
    // Keyed on the local copy's score JSON, so a saved score reloads this board without a refresh
    // tick.
    LaunchedEffect(workout.id, entity?.blockScoresJSON) { whiteboards.load(workout, canHost, entity, ctx.userId) }
    val date = LocalDate.ofEpochDay(dateOrder)
    val canLog = SocialHooks.logWorkout != null
    // The cache is keyed by lower-cased workout id. Before the first load an empty board state is
    // shown.
    val board = whiteboards.cache[workout.id.lowercase(Locale.ROOT)] ?: WhiteboardState()
    // The more-actions button exists only for hosts. A null action tells the detail view to hide
    // it.
    val onMore: (() -> Unit)? = if (canHost) {
        { showActions.value = true }
    } else {
        null
    }
    GroupWorkoutDetail(
        workout,
        date,
        canHost,
        entity,
        canLog,
        board,
        { nav.popBackStack() },
        { entity != null },
        {
            scope.launch {
                // As on the group page, the navigation to the calendar runs even if no log hook is
                // installed.
                SocialHooks.logWorkout?.invoke(ctx, workout, date)
                nav.navigate(CalendarHome)
            }
        },
        { row, _ -> whiteboards.toggleBump(workout, row) },
        { whiteboards.bumpAll(workout) },
        { key: String, title: String, kind: BlockScoreKind ->
            entity?.let { pendingScore.value = PendingScore(it, key, title, kind) }
        },
        onMore,
    )
    if (showActions.value) {
        SentWorkoutActions(nav, ctx, workout, date, { showActions.value = false })
    }
    GroupAlert()
    pendingScore.value?.let { request ->
        val entityToScore = request.entity
        val key = entityToScore.blocks.filter { it.scoreKind != null }.firstOrNull { it.blockId.equals(request.key, ignoreCase = true) }?.blockId
            ?: request.key
        val score = blockScore(entityToScore, key)
        ScoreEntrySheet(request.title, request.kind, score, { pendingScore.value = null }) { newScore: BlockScore ->
            scope.launch {
                // No tick is bumped here, because the board effect above is keyed on the local
                // copy's score JSON, which the save changes.
                saveScore(request.entity, request.key, newScore)
                haptics.confirm()
            }
        }
    }
}

@Composable
fun ManageGroupsScreen(nav: NavController) {
    val ctx = rememberGymContext().value
    if (ctx == null) {
        LoadingState()
        return
    }
    val socialState = SocialStore.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    // First is true for a new group; second is the group being edited.
    val editing = remember { mutableStateOf<Pair<Boolean, GymGroup?>?>(null) }
    val deleting = remember { mutableStateOf<GymGroup?>(null) }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val editError = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(ctx.gymId) { SocialStore.load(ctx) }
    val data = socialState.value.data?.takeIf { socialState.value.gymId == ctx.gymId }
    if (data == null) {
        LoadingState()
        return
    }
    // Each group's count is the size of its member set, under the same keys as the store's members
    // map.
    val memberCounts = data.members.mapValues { it.value.size }
    ManageGroups(
        data.groups,
        memberCounts,
        error.value,
        { nav.popBackStack() },
        {
            editError.value = null
            // true with a null group opens the editor for a new group, and false with the group
            // opens it to rename that group.
            editing.value = true to null
        },
        { group: GymGroup -> nav.navigate(com.ralnodor.app.nav.GroupPage(group.id)) },
        { group: GymGroup ->
            editError.value = null
            editing.value = false to group
        },
        { group: GymGroup -> deleting.value = group },
    )
    // Only the group matters to the dialog. The new-or-edit flag is carried by whether the group
    // is null.
    editing.value?.let { (_, group) ->
        GroupEditorDialog(group, saving.value, editError.value, { editing.value = null }) { name: String ->
            scope.launch {
                saving.value = true
                editError.value = null
                // The dialog closes only after a successful save. A failure keeps it open and
                // shows the message inside it (a taken name says so).
                @Suppress("UNCHECKED_CAST")
                manageGroupsSaveGroup(group, ctx, name, haptics, saving, editError, editing as MutableState<String?>)
            }
        }
    }
    // The confirmation stays open until the sheet is dismissed. The delete runs in this screen's
    // scope, so leaving the screen cancels it.
    deleting.value?.let { group ->
        val choices = listOf(
            MenuChoice("Delete", destructive = true, onChoose = {
                // Delete errors show on the list screen, not in the sheet, with the failure haptic.
                scope.launch { manageGroupsDeleteGroup(group, ctx, haptics, error) }
            }),
        )
        ChoiceSheet(
            "Delete ${group.name}?",
            "Nobody loses their membership at the gym.",
            choices,
            { deleting.value = null },
            null,
        )
    }
}

@Composable
fun PeopleSheet(
    gymId: String,
    group: GymGroup?,
    canCallOut: Boolean,
    onDismiss: () -> Unit,
    onCallOut: (String) -> Unit,
    onManage: () -> Unit,
) {
    // The space is looked up for this gym and group, or for the whole gym when the group is null.
    val spaces = SocialStore.challenges.collectAsStateWithLifecycle().value
    val space = SocialStore.findSpace(gymId, group?.id, spaces)
    val scope = rememberCoroutineScope()
    val people = remember { mutableStateOf<List<*>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }

    // A failure leaves people null and sets a readable message from SocialErrors. There is no
    // retry in this function.
    suspend fun load() {
        try {
            people.value = LiveSocialBackend.people(gymId, group?.id)
        } catch (e: Throwable) {
            error.value = SocialErrors.messageFor(e)
        }
    }

    // People load once each time the sheet enters composition.
    LaunchedEffect(Unit) { load() }
    AppSheet(onDismiss) {
        PeopleSheetContent(group, canCallOut, space, onDismiss, onCallOut, scope, gymId, onManage, people, error)
    }
}

/** Lists the member's own upcoming workouts and those of the last two weeks, to send to a group. */
@Composable
fun SendWorkoutSheet(group: GymGroup, gymId: String, nav: NavController, onDismiss: () -> Unit) {
    // The same guarded flow is built as in rememberLocalWorkouts. If it can't be built, the list
    // is empty.
    val flow = remember { runCatching { AppContainer.workouts.observeAll() }.getOrNull() }
    val saved = flow?.collectAsState(emptyList()) ?: remember { mutableStateOf(emptyList()) }
    val today = LocalDate.now()
    // A workout counts as the member's own when it has no sender name, no source gym and at least
    // one block. Received workouts can't be sent on.
    val own = saved.value
        .filter { it.workout.sentByName == null && it.workout.sentFromGymName == null && blocksOf(it).isNotEmpty() }
        .sortedBy { it.workout.date }
    // Upcoming includes today and runs in date order.
    val upcoming = own
        .filter { it.workout.date >= today.toEpochDay() }
        .map { it.workout to blocksOf(it).size }
    // Recent covers the 14 days before today. With today as epoch day N, day N-14 is listed and
    // day N-15 isn't. Reversing puts the newest first.
    val recent = own
        .filter { it.workout.date < today.toEpochDay() && it.workout.date >= today.minusDays(14).toEpochDay() }
        .reversed()
        .map { it.workout to blocksOf(it).size }
    AppSheet(onDismiss) {
        SendWorkoutSheetContent(group, upcoming, recent, onDismiss, nav, gymId)
    }
}

/** Coach actions on a sent workout; "done" closes the sheet. */
@Composable
internal fun SentWorkoutActions(
    nav: NavController,
    ctx: GymContext,
    workout: PublishedWorkout,
    date: LocalDate,
    onDismiss: () -> Unit,
) {
    // The app-wide scope is used so an edit or unsend still finishes after this sheet leaves
    // composition.
    val scope = AppContainer.mainScope
    val haptics = rememberHaptics()
    // The step is a small state machine: "menu", then "confirm" or "done"; an edit can lead to
    // "tooNew" or "busy". It isn't saved, so recreation starts again at the menu.
    val step = remember { mutableStateOf("menu") }
    // Dismissing from a sheet sets "done", and the dismissal runs here as an effect rather than
    // during composition.
    LaunchedEffect(step.value) {
        if (step.value == "done") onDismiss()
    }
    when (step.value) {
        "tooNew" -> MessageDialog(
            "Can't edit this workout",
            "It needs a newer version of Repwell. Update the app, then try again.",
            onDismiss = onDismiss,
            onConfirm = onDismiss,
        )
        "busy" -> MessageDialog(
            "Finish your other workout first",
            "You're building a workout on the Calendar tab. Save or discard it, then try again.",
            onDismiss = onDismiss,
            onConfirm = onDismiss,
        )
        "menu" -> {
            val edit = MenuChoice("Edit Workout", onChoose = {
                scope.launch {
                    // The hook's answer picks the next step. Any other answer, including null when
                    // no hook is installed, closes the sheet and goes to the calendar.
                    when (SocialHooks.editWorkout?.invoke(ctx, workout, date)) {
                        "tooNew" -> step.value = "tooNew"
                        "busy" -> step.value = "busy"
                        else -> {
                            onDismiss()
                            nav.navigate(CalendarHome)
                        }
                    }
                }
            })
            val choices = listOf(
                edit,
                MenuChoice("Unsend", destructive = true, onChoose = { step.value = "confirm" }),
            )
            ChoiceSheet(workout.title, null, choices, { step.value = "done" }, null)
        }
        "confirm" -> {
            val choices = listOf(
                MenuChoice("Unsend", destructive = true, onChoose = {
                    scope.launch {
                        // The unsend is launched and the step isn't changed, so the confirmation
                        // sheet stays until it is dismissed.
                        SocialStore.unsend(ctx, workout)
                        haptics.confirm()
                    }
                }),
            )
            ChoiceSheet(
                "Unsend ${workout.title}?",
                "It comes off everyone's calendar. Anyone who already logged it keeps their copy.",
                choices,
                { step.value = "done" },
                null,
            )
        }
    }
}

@Composable
fun GroupAlert() {
    // The flow is global, so an alert raised from any screen appears on whichever screen currently
    // composes this.
    val alert = groupAlert.collectAsStateWithLifecycle().value
    if (alert != null) {
        val (title, message) = alert
        // Dismissing and confirming both clear the shared value, which hides the dialog
        // everywhere.
        MessageDialog(
            title,
            message,
            onDismiss = { groupAlert.value = null },
            onConfirm = { groupAlert.value = null },
        )
    }
}
