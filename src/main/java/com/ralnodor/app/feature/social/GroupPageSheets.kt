/*
 * Sheet contents and small panels for a group page: announcements, the people list with call-out,
 * pause and block actions, a picker of the member's own workouts to send, the group info sheet,
 * the challenges strip with the Everyone join prompt, and the call-out sheet. Each composable
 * takes its data as parameters or holds it in remembered MutableState, and leaves through
 * NavController routes or callbacks. Backend work runs in coroutines launched on a remembered or
 * passed scope. It is paired with a busy flag and a problem text that the UI reads.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.gym.GymSendWorkout
import com.ralnodor.app.feature.social.data.AnnouncementReadTracker
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.data.UnitSystemPreference
import com.ralnodor.app.feature.social.ui.CalloutMark
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.SocialSpace
import com.ralnodor.app.feature.social.ui.AnnouncementsSection
import com.ralnodor.app.feature.social.ui.GroupPageModel
import com.ralnodor.app.feature.social.ui.rememberHostView
import com.ralnodor.app.ui.components.AppSheet
import com.ralnodor.app.ui.components.LoadingState
import com.ralnodor.app.ui.components.PrimaryButton
import kotlinx.coroutines.launch
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import theme.LocalAppColors

/** The page's announcements in a sheet; opening one goes to its own screen and closes the sheet. */
@Composable
internal fun ColumnScope.AnnouncementsSheetContent(
    model: GroupPageModel,
    ctx: GymContext,
    readIds: Set<String>,
    nav: NavController,
    group: GymGroup?,
    onDismiss: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // With no group the heading falls back to "Announcements".
        Text(group?.name ?: "Announcements", color = LocalAppColors.current.textPrimary)
        // The unread test is handed over as a lambda built from the member's user id and the
        // passed read ids.
        AnnouncementsSection(
            model,
            { AnnouncementReadTracker.isUnread(it, ctx.userId, readIds) },
            null,
            null,
        ) { announcement ->
            onDismiss()
            // onDismiss runs first, so the sheet closes before the announcement's own route opens.
            nav.navigate(GroupAnnouncementRoute(announcement.id))
        }
    }
}

/**
 * The people of the page's space: each can be called out when [canCallOut] allows it and the
 * person takes call-outs; staff get a way to manage the group's members.
 */
@Composable
internal fun ColumnScope.PeopleSheetContent(
    group: GymGroup?,
    canCallOut: Boolean,
    space: SocialSpace?,
    onDismiss: () -> Unit,
    onCallOut: (String) -> Unit,
    scope: CoroutineScope,
    gymId: String,
    onManage: () -> Unit,
    people: MutableState<List<*>?>,
    error: MutableState<String?>,
) {
    val colors = LocalAppColors.current
    // The first commit's people actions: kind 0 pauses or unpauses, kind 1 blocks or unblocks.
    @Suppress("UNCHECKED_CAST")
    val pause = remember(scope, gymId, group) { SocialActionHandler(gymId, scope, error as MutableState<Any?>, group, people as MutableState<Any?>, 0) }
    // Both handlers write the same error and people state, so a failure from either shows in the
    // one error line. They are rebuilt when the scope, gym id or group changes.
    @Suppress("UNCHECKED_CAST")
    val block = remember(scope, gymId, group) { SocialActionHandler(gymId, scope, error as MutableState<Any?>, group, people as MutableState<Any?>, 1) }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(group?.name?.let { "People in $it" } ?: "People", color = colors.textPrimary)
        // An empty error string is treated as no error, so only non-empty messages show.
        error.value?.takeIf { it.isNotEmpty() }?.let { Text(it, color = colors.error) }
        // A null list means the people have not loaded yet; filterIsInstance drops any entry that
        // is not a SocialPerson.
        val list = people.value?.filterIsInstance<SocialPerson>()
        if (list == null) {
            // While loading, the spinner shows only when there is no error; with an error and no
            // list, only the error text shows.
            if (error.value.isNullOrEmpty()) LoadingState()
        } else {
            list.forEach { person ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(person.name, color = colors.textPrimary, modifier = Modifier.weight(1f))
                    // Call Out needs three things: the page allows call-outs, the person takes
                    // them, and the person is not the viewer.
                    if (canCallOut && person.callable && !person.isMe) {
                        TextButton(onClick = { onCallOut(person.member) }) { Text("Call Out", color = colors.textPrimary) }
                    }
                    // Pause shares the canCallOut gate and skips staff and the viewer; its label
                    // flips with the person's paused flag.
                    if (canCallOut && !person.isMe && !person.isStaff) {
                        TextButton(onClick = { pause(person) }) { Text(if (person.paused) "Unpause" else "Pause", color = colors.textPrimary) }
                    }
                    // Block is offered on everyone but the viewer, whatever canCallOut says.
                    if (!person.isMe) {
                        TextButton(onClick = { block(person) }) { Text(if (person.blocked) "Unblock" else "Block", color = colors.destructive) }
                    }
                }
            }
        }
        // Manage Members needs both the canCallOut gate and a real group, so the gym-wide page
        // (null group) never shows it.
        if (canCallOut && group != null) {
            TextButton(onClick = onManage, modifier = Modifier.fillMaxWidth()) { Text("Manage Members", color = colors.textPrimary) }
        }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Done", color = colors.textSecondary) }
    }
}

/**
 * The member's own workouts to send to [group]: [upcoming] ones and those of the last two weeks,
 * each with its block count. Picking one opens the send screen for it.
 */
@Composable
internal fun ColumnScope.SendWorkoutSheetContent(
    group: GymGroup,
    upcoming: List<Pair<WorkoutEntity, Int>>,
    recent: List<Pair<WorkoutEntity, Int>>,
    onDismiss: () -> Unit,
    nav: NavController,
    gymId: String,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Send a workout to ${group.name}", color = colors.textPrimary)
        // The hint shows only when both lists are empty; otherwise each non-empty list gets its
        // own label.
        if (upcoming.isEmpty() && recent.isEmpty()) {
            Text("Workouts you build on your calendar show up here.", color = colors.textSecondary)
        }
        // Sections keep this order, Coming up then Recent, and an empty list draws neither its
        // label nor any rows.
        listOf("Coming up" to upcoming, "Recent" to recent).forEach { (label, rows) ->
            if (rows.isNotEmpty()) Text(label, color = colors.textSecondary)
            rows.forEach { (workout, blocks) ->
                Column(
                    Modifier.fillMaxWidth().clickable {
                        // The sheet closes first, then the send route opens for this workout, gym
                        // and group.
                        onDismiss()
                        nav.navigate(GymSendWorkout(workout.id, gymId, group.id))
                    }.padding(vertical = 6.dp),
                ) {
                    // An empty title shows as "Workout".
                    Text(workout.title.ifEmpty { "Workout" }, color = colors.textPrimary)
                    // workout.date is read as a day count since the epoch, so 0 shows as
                    // 1970-01-01. Only a count of exactly 1 is singular, so 0 reads "0 blocks".
                    Text(
                        "${LocalDate.ofEpochDay(workout.date)} · " + if (blocks == 1) "1 block" else "$blocks blocks",
                        color = colors.textSecondary,
                    )
                }
            }
        }
    }
}

/** The group's name and gym in a sheet, with the way back to the page. */
@Composable
internal fun GroupInfoSheet(gymId: String, group: GymGroup?, isAdmin: Boolean, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    AppSheet(onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null group is the gym-wide space, named Everyone, with its own visibility line
            // below.
            Text(group?.name ?: "Everyone", color = colors.textPrimary)
            Text(
                if (group == null) "Everyone at the gym sees what is posted here." else "Only members of this group see what is posted here.",
                color = colors.textSecondary,
            )
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Done", color = colors.textSecondary) }
        }
    }
}

/**
 * Under the page's tabs: the live challenges of the page's space, once the member has joined it.
 * They load again each time [refreshTick] moves.
 */
@Composable
internal fun GroupPageSpace(
    model: GroupPageModel,
    ctx: GymContext,
    group: GymGroup?,
    canHost: Boolean,
    focusedWorkoutId: MutableState<String?>,
    refreshTick: MutableState<Int>,
) {
    // With no space in the model, nothing is drawn.
    val space = model.space ?: return
    // For an unjoined space, only the join prompt can show, never the challenges.
    if (!space.spaceJoined) {
        // The gym's Everyone space is on and the member isn't in it: its join (joinEveryoneAction).
        if (space.needsEveryoneJoin) EveryoneJoinPrompt(ctx.gymId)
        return
    }
    // This state is remembered without keys, so after a group change the old list stays until the
    // next load succeeds.
    val challenges = remember { mutableStateOf<List<Challenge>>(emptyList()) }
    // The load runs again whenever the gym, the group or refreshTick changes, so bumping
    // refreshTick is how a reload is asked for.
    LaunchedEffect(ctx.gymId, group?.id, refreshTick.value) {
        // A failed read keeps what is shown.
        runCatching { LiveSocialBackend.challenges(ctx.gymId, group?.id) }.onSuccess { challenges.value = it }
    }
    val colors = LocalAppColors.current
    // The strip is hidden while the list is empty, including before the first load returns.
    if (challenges.value.isNotEmpty()) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Challenges", color = colors.textSecondary)
            challenges.value.forEach { challenge ->
                Text(challenge.title, color = colors.textPrimary)
                // One member reads "1 in"; any other count is shown as is, so 0 reads "0 in".
                Text(if (challenge.members == 1) "1 in" else "${challenge.members} in", color = colors.textSecondary)
            }
        }
    }
}

/** Joining the gym's Everyone space (its chat and challenges); a failure shows under the button. */
@Composable
private fun EveryoneJoinPrompt(gymId: String) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHostView()
    // joining gates both the button's enabled state and the check inside onClick.
    val joining = remember { mutableStateOf(false) }
    val problem = remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Join Everyone to chat and take part in the gym's challenges.", color = colors.textSecondary)
        PrimaryButton(text = "Join Everyone", enabled = !joining.value, onClick = {
            // One join at a time; the error is cleared before each.
            if (!joining.value) {
                joining.value = true
                // The problem is set to empty rather than null; the text line below treats both as
                // no problem.
                problem.value = ""
                // Nothing in this composable resets joining, so it stays true until the launched
                // action changes it.
                scope.launch { joinEveryoneAction(gymId, haptics, problem, joining) }
            }
        })
        problem.value?.takeIf { it.isNotEmpty() }?.let { Text(it, color = colors.error) }
    }
}

/**
 * Calls someone out on one of the member's best results: [member] is the person when the sheet
 * was opened from them, else one is picked from the page's people first.
 */
@Composable
internal fun CallOutSheet(
    gymId: String,
    group: GymGroup?,
    workouts: List<PublishedWorkout>,
    localWorkouts: Map<String, WorkoutEntity>,
    member: String?,
    onDismiss: () -> Unit,
    onSent: () -> Unit,
) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    // The unit system is read once per sheet and used both for loading results and for sending.
    val system = remember { UnitSystemPreference.loadUnitSystem() }
    val people = remember { mutableStateOf<List<SocialPerson>>(emptyList()) }
    val problem = remember { mutableStateOf<String?>(null) }
    // The first list holds workout results and the second holds lift results; both start empty
    // until loadCallOutResults fills them.
    val results = remember { mutableStateOf<Pair<List<CalloutMark>, List<CalloutMark>>>(emptyList<CalloutMark>() to emptyList()) }
    val busy = remember { mutableStateOf(false) }
    // picked starts at [member], so a sheet opened from a person goes straight to their results,
    // while null shows the picker.
    val picked = remember { mutableStateOf(member) }
    // People and results load again only when the gym or group changes.
    LaunchedEffect(gymId, group?.id) { loadCallOutResults(gymId, group, system, people, problem, results) }
    AppSheet(onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Call Someone Out", color = colors.textPrimary)
            problem.value?.let { Text(it, color = colors.error) }
            // The member id is matched case-insensitively; until people load, or if the id is not
            // among them, target is null and the picker shows.
            val target = people.value.firstOrNull { it.member.equals(picked.value, ignoreCase = true) }
            if (target == null) {
                // The picker lists only people who take call-outs, and never the viewer.
                people.value.filter { it.callable && !it.isMe }.forEach { person ->
                    TextButton(onClick = { picked.value = person.member }, modifier = Modifier.fillMaxWidth()) {
                        Text(person.name, color = colors.textPrimary)
                    }
                }
            } else {
                Text("On which result, ${target.name}?", color = colors.textSecondary)
                // Workout marks come before lift marks. A tap sets busy and clears the problem
                // before sendCallOut launches, and while busy every mark's button is disabled.
                val (wods, lifts) = results.value
                (wods + lifts).forEach { mark ->
                    TextButton(
                        onClick = {
                            busy.value = true
                            problem.value = null
                            scope.launch { sendCallOut(gymId, group, target, mark, system, onSent, problem, busy) }
                        },
                        enabled = !busy.value,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Each button shows the result's title and its mark.
                        Text("${mark.title} · ${mark.mark}", color = colors.textPrimary)
                    }
                }
            }
            // Cancel closes the sheet even while a call-out is being sent.
            PrimaryButton(text = "Cancel", onClick = onDismiss)
        }
    }
}
