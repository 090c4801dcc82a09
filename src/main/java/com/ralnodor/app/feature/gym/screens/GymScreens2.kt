/*
 * Compose screens and building blocks for running a gym's membership: the roster with search, join
 * requests, groups, member detail, removal and past members. Each screen calls GymStateBootstrap,
 * collects GymStore.state with lifecycle awareness, and derives filtered, name-sorted slices of
 * the roster from that one GymState snapshot on every recomposition. Row taps and buttons either
 * set local remembered holders or launch GymStore calls on AppContainer.mainScope. A non-null
 * holder shows its ChoiceDialog or sheet after the screen body, and onDismiss sets it back to
 * null. Roster refreshes run in LaunchedEffect keyed on gymId, so they repeat only when the gym
 * changes, not on every recomposition.
 */
package com.ralnodor.app.feature.gym.screens

import alerticons.warningIcon
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import apptheme.AppType
import apptheme.LocalAppColors
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.GymStateLoader as GymStateBootstrap
import com.ralnodor.app.feature.gym.GymAccount as GymStore
import com.ralnodor.app.feature.gym.measurements.rememberMeasurementsAccess
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.ui.Choice
import com.ralnodor.app.feature.gym.ui.ChoiceDialog
import com.ralnodor.app.feature.gym.ui.FormSheet
import com.ralnodor.app.feature.gym.ui.GymList
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.gym.ui.GymScreen
import com.ralnodor.app.feature.gym.ui.rememberClickFeedback
import glyphs.androidIcon
import app.gym.model.GymRosterEntry

// region Members

/** Name sheet for creating a group, or renaming [group] when it is given. */
@Composable
internal fun GroupNameDialog(
    group: GymGroup?,
    enabled: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
) {
    GymStateBootstrap()
    // The initial text is read once, on first composition, because remember has no key. Renaming
    // "Legs" starts the field at "Legs" and a new group starts empty. If [group] changes while the
    // sheet stays up, the typed text is kept.
    val name = remember { mutableStateOf(group?.name ?: "") }
    FormSheet(
        title = if (group == null) "New Group" else "Rename",
        onDismiss = onDismiss,
    ) {
        item {
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                label = { Text("Name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        item {
            // Save needs both the caller's [enabled] flag and a non-blank name, so "   " keeps it
            // disabled. The name is trimmed before it is handed on, so "  Legs " is submitted as
            // "Legs".
            Button(
                onClick = { onSubmit(name.value.trim()) },
                enabled = enabled && name.value.isNotBlank(),
            ) { Text("Save") }
        }
    }
}

/** One member's detail: waivers on file, groups and coach control. */
@Composable
internal fun MemberDetailSheet(
    state: GymState,
    gymId: String,
    entry: GymRosterEntry,
    onDismiss: () -> Unit,
    onToggleGroup: (groupId: String) -> Unit,
    onSetCoach: (role: GymRole) -> Unit,
    onRemove: () -> Unit,
    onOpenSignature: (com.ralnodor.app.feature.gym.model.GymWaiverSignature) -> Unit = {},
) {
    val colors = LocalAppColors.current
    // The guardian's phone and email open as tel: and mailto: links.
    val uriHandler = androidx.compose.ui.platform.LocalUriHandler.current
    // Only managers see the member card, waivers and groups below. canChangeRole builds on this
    // flag, so a non-manager gets just the name and Done.
    val canManage = state.canManage(gymId)
    // Coach only makes sense for someone other than the owner.
    val canChangeRole =
        canManage && entry.status == GymMemberStatus.Active && entry.role != GymRole.Owner

    // Their signatures (newest first) plus the active waivers they haven't signed yet.
    val signatures = state.waiverSignatures(entry.userId, gymId).sortedByDescending { it.signedAt }
    // The list is sorted newest first, so this picks the most recent signature that carries a
    // guardian's name, or null when none does.
    val guardianSignature = signatures.firstOrNull { !it.guardianSignedName.isNullOrEmpty() }
    val signedKeys = signatures.map { it.signatureKey }.toSet()
    // This lists the gym's active waivers whose signatureKey has no matching signature. For
    // example, with active waivers keyed k1 and k2 and one signature for k1, only the k2 waiver is
    // shown as unsigned, ordered by title.
    val unsignedWaivers = state.waiverDocuments
        .filter { it.gymId == gymId && it.isActive && it.signatureKey !in signedKeys }
        .sortedBy { it.title }

    GymList {
        item { MemberNameLabel(entry) }
        if (canManage) {
            // The Member card: email, phone and age from their profile, then role and status.
            item { GymMemberDetailsLambda(entry, 1)(this, androidx.compose.runtime.currentComposer, 0) }
            guardianSignature?.let { signature ->
                item {
                    // The firstOrNull filter above only matches a non-empty guardianSignedName, so
                    // the !! here always sees a value. Links go through the platform URI handler.
                    GymGuardianSectionLambda(signature, signature.guardianSignedName!!, colors, { uri: String -> uriHandler.openUri(uri) })(
                        this, androidx.compose.runtime.currentComposer, 0,
                    )
                }
            }
            items(unsignedWaivers) { document ->
                Text("${document.title} not signed", color = colors.warning, style = AppType.caption)
            }
            item { SignedWaiversContent(signatures, colors, onOpenSignature) }
            // Every group of the gym is listed, whether or not the member is in it. A tap hands
            // the group id to onToggleGroup, and the caller decides what toggling means.
            items(state.getGroupsForGym(gymId)) { group ->
                Text(
                    group.name,
                    color = colors.primary,
                    style = AppType.body,
                    modifier = Modifier.fillMaxWidth().clickable { onToggleGroup(group.id) },
                )
            }
        }
        if (canChangeRole) {
            item {
                // The button flips between the two roles: a Coach is offered Member and anyone
                // else is offered Coach. Owners never reach this point because canChangeRole
                // excludes them.
                OutlinedButton(
                    onClick = {
                        onSetCoach(if (entry.role == GymRole.Coach) GymRole.Member else GymRole.Coach)
                    },
                ) { Text(if (entry.role == GymRole.Coach) "Remove Coach Access" else "Make Coach") }
            }
            // Removal only goes through the callback. On MemberDetailScreen that callback opens
            // the Remove Members screen, where the reason is chosen.
            item { OutlinedButton(onClick = onRemove) { Text("Remove from Gym") } }
        }
        item { OutlinedButton(onClick = onDismiss) { Text("Done") } }
    }
}

/** One member's detail page, with a confirmation before changing their coach role. */
@Composable
fun MemberDetailScreen(nav: NavHostController, gymId: String, userId: String) {
    GymStateBootstrap()
    val uiState = GymStore.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The member stays null until the roster holds this userId. Until then the title is empty and
    // the body draws nothing.
    val member = uiState.value.getRoster(gymId).firstOrNull { it.userId == userId }

    val confirmingRole = remember { mutableStateOf(false) }
    // Keyed on gymId alone, so opening a different member of the same gym does not refetch.
    LaunchedEffect(gymId) { GymStore.refreshRoster(gymId) }

    // This is the viewer's own membership, not the viewed member's. Together with member's status,
    // it decides the flag passed on below.
    val membership = uiState.value.membership(gymId)
    // Passes true only when the viewer is active staff (owner or coach, as the reachability check
    // asks) and the viewed member is active.
    val canViewMeasurements = rememberMeasurementsAccess(
        gymId,
        userId,
        membership != null && membership.isManager && membership.status == GymMemberStatus.Active &&
            member?.status == GymMemberStatus.Active,
    )

    GymScreen(
        title = member?.displayName ?: "",
        onBack = { nav.popBackStack() },
    ) {
        if (member != null) {
            // The list takes the height the Measurements button leaves it.
            Box(Modifier.weight(1f)) { MemberDetailSheet(
                state = uiState.value,
                gymId = gymId,
                entry = member,
                onDismiss = { nav.popBackStack() },
                onToggleGroup = { groupId ->
                    GymStore.toggleMemberGroup(context, gymId, member.userId, groupId)
                },
                onSetCoach = { confirmingRole.value = true },
                onRemove = { nav.navigate(com.ralnodor.app.feature.gym.GymRemoveMembersRoute(gymId)) },
                onOpenSignature = { com.ralnodor.app.feature.gym.openSignedWaiver(nav, context, it) },
            ) }
            // The Measurements button sits outside the weighted Box, so it keeps its height under
            // the list.
            if (canViewMeasurements) {
                OutlinedButton(
                    onClick = { nav.navigate(com.ralnodor.app.feature.gym.GymMeasurementsRoute(gymId, userId)) },
                ) { Text("Measurements") }
            }
        }
    }

    // The dialog needs member to be non-null. If the member drops out of the roster, the dialog
    // disappears, but confirmingRole stays true until it is dismissed.
    if (confirmingRole.value && member != null) {
        val isCoach = member.role == GymRole.Coach
        val name = member.displayName
        // Only one choice is offered, matching the current role. A coach gets the removal and
        // anyone else gets promotion, the same toggle the sheet's button shows.
        ChoiceDialog(
            title = if (isCoach) "Remove $name as a coach?" else "Make $name a coach?",
            message = if (isCoach)
                "They can't send workouts anymore. They keep their membership and any workouts they've been sent."
            else
                "They can build workouts and send them to your members. Only you can change the gym.",
            choices = listOf(
                if (isCoach) {
                    Choice("Remove Coach Access", true) {
                        // The call runs on AppContainer.mainScope and not on a scope tied to this
                        // composition.
                        AppContainer.mainScope.launch { GymStore.setMemberRole(gymId, member.userId, GymRole.Member) }
                    }
                } else {
                    Choice("Make Coach", false) {
                        AppContainer.mainScope.launch { GymStore.setMemberRole(gymId, member.userId, GymRole.Coach) }
                    }
                },
            ),
            onDismiss = { confirmingRole.value = false },
        )
    }
}

/** A roster row: name, role, an Android badge and, when [showWaivers], unsigned waivers. */
@Composable
fun RosterMemberLabel(
    state: GymState,
    entry: GymRosterEntry,
    gymId: String,
    showWaivers: Boolean,
) {
    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        val profile = entry.profile
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A roster entry without a profile has its name drawn muted.
            Text(
                entry.displayName,
                color = if (profile == null) colors.muted else colors.primary,
                style = AppType.body.copy(fontWeight = FontWeight.SemiBold),
            )
            // Role tags appear for every role except Member, in the label's uppercase form.
            if (entry.role != GymRole.Member) {
                Text(entry.role.label.uppercase(), color = colors.accent, style = AppType.small)
            }
            if (profile != null && profile.isAndroid) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        androidIcon(),
                        contentDescription = "Uses Android",
                        modifier = Modifier.size(11.dp),
                        tint = colors.accent,
                    )
                    Text("ANDROID", color = colors.accent, style = AppType.small)
                }
            }
        }
        // The waiver warning is only for active members who are not the owner, and only when the
        // caller passes showWaivers (the list screens pass whether the viewer can manage).
        if (entry.status == GymMemberStatus.Active && entry.role != GymRole.Owner && showWaivers) {
            // Signed count against the gym's active waivers.
            val activeWaivers = state.waiverDocuments.filter { it.gymId == gymId && it.isActive }
            // With no active waivers the count is 0 of 0 and the signature lookup is skipped,
            // which keeps the warning hidden.
            val (signed, total) = if (activeWaivers.isEmpty()) {
                0 to 0
            } else {
                val signedKeys = state.waiverSignatures(entry.userId, gymId).map { it.signatureKey }.toSet()
                // Counts the active waivers whose key appears among the member's signatures. For
                // example, three active waivers and one signature give the pair 1 to 3.
                activeWaivers.count { it.signatureKey in signedKeys } to activeWaivers.size
            }
            // The warning appears only while something is unsigned. For 1 of 3 it reads "Waivers
            // not signed (1 of 3)". When total is 1 it can only be 0 of 1, so it reads just
            // "Waiver not signed".
            if (total > 0 && signed < total) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        warningIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(13.dp),
                        tint = colors.warning,
                    )
                    Text(
                        if (total == 1) "Waiver not signed" else "Waivers not signed ($signed of $total)",
                        color = colors.warning,
                        style = AppType.caption.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
            }
        }
    }
}

/** Everyone previously removed from this gym. */
@Composable
internal fun PastMembersScreen(nav: NavHostController, gymId: String) {
    GymStateBootstrap()
    val uiState = GymStore.state.collectAsStateWithLifecycle()
    val colors = LocalAppColors.current
    // Only removed entries are kept, sorted by lowercased name so that case does not split the
    // order.
    val removed = uiState.value.getRoster(gymId)
        .filter { it.status == GymMemberStatus.Removed }
        .sortedBy { it.displayName.lowercase() }

    GymScreen(
        title = "Past Members",
        onBack = { nav.popBackStack() },
    ) {
        // The collected State object is passed on, not its current value.
        EndedMembersContent(uiState, gymId, removed, colors)
    }
}

/** A member's name and, for anyone but a plain member, their role. */
@Composable
internal fun MemberNameLabel(entry: GymRosterEntry) {
    val colors = LocalAppColors.current
    // This is the same name and role row that RosterMemberLabel draws, without the Android badge
    // or the waiver warning.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            entry.displayName,
            color = if (entry.profile == null) colors.muted else colors.primary,
            style = AppType.body.copy(fontWeight = FontWeight.SemiBold),
        )
        if (entry.role != GymRole.Member) {
            Text(entry.role.label.uppercase(), color = colors.accent, style = AppType.small)
        }
    }
}

/** Join requests and the active roster (owner excluded), sorted by name. */
@Composable
internal fun GymMembersList(
    state: GymState,
    gymId: String,
    onSelect: (GymRosterEntry) -> Unit,
    onAction: (GymRosterEntry) -> Unit,
    onRetry: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    val clickFeedback = rememberClickFeedback()
    val isEditor = state.canManage(gymId)
    val members = state.getRoster(gymId)
    // Requests keep the roster's own order. Only the active list below is sorted.
    val requests = members.filter { it.status == GymMemberStatus.Pending }
    // The owner is left out of the member rows, while pending and removed entries are already
    // split off by status.
    val roster = members.filter { it.status == GymMemberStatus.Active && it.role != GymRole.Owner }
        .sortedBy { it.displayName.lowercase() }

    GymList {
        if (requests.isNotEmpty()) {
            item { Text("JOIN REQUESTS", color = colors.muted, style = AppType.small) }
            // Request rows report through onAction and member rows through onSelect, so the caller
            // can treat the two kinds differently.
            items(requests) { request ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable {
                        clickFeedback()
                        onAction(request)
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) { MemberNameLabel(request) }
            }
        }
        item { Text("MEMBERS", color = colors.muted, style = AppType.small) }
        // Waiver warnings show only when the viewer can manage the gym.
        items(roster) { member ->
            Box(
                modifier = Modifier.fillMaxWidth().clickable {
                    clickFeedback()
                    onSelect(member)
                },
            ) { RosterMemberLabel(state, member, gymId, isEditor) }
        }
    }
}

/** Pick a member to remove, then a reason for removing them. */
@Composable
internal fun RemoveMembersScreen(nav: NavHostController, gymId: String) {
    GymStateBootstrap()
    val uiState = GymStore.state.collectAsStateWithLifecycle()
    // Holds the member whose reason dialog is open. Null means no dialog.
    val removing = remember { mutableStateOf<GymRosterEntry?>(null) }
    LaunchedEffect(gymId) { GymStore.refreshRoster(gymId) }

    GymScreen(
        title = "Remove Members",
        onBack = { nav.popBackStack() },
    ) {
        // Same filter as the member list: active and not the owner, so the owner can never be
        // chosen here.
        val removable = uiState.value.getRoster(gymId)
            .filter { it.status == GymMemberStatus.Active && it.role != GymRole.Owner }
            .sortedBy { it.displayName.lowercase() }
        GymList {
            items(removable) { member ->
                Box(modifier = Modifier.fillMaxWidth().clickable { removing.value = member }) {
                    MemberNameLabel(member)
                }
            }
        }
    }

    // One choice per GymRemovalReason entry, in declaration order, each showing its ownerLabel.
    removing.value?.let { target ->
        ChoiceDialog(
            title = "Remove ${target.displayName}?",
            message = "They see the reason unless you pick \"Other\".",
            choices = GymRemovalReason.entries.map { reason ->
                Choice(reason.ownerLabel, false) {
                    // Both calls run in the same coroutine, so the roster reload starts only after
                    // the removal call returns.
                    AppContainer.mainScope.launch { removeMembersWithReason(gymId, target, reason); GymStore.loadRoster(gymId) }
                }
            },
            onDismiss = { removing.value = null },
        )
    }
}

/**
 * The roster as a searchable list: join requests, groups and active members
 * sorted by name. The search matches name, email or phone.
 */
@Composable
internal fun SearchableMemberList(
    state: GymState,
    gymId: String,
    search: String,
    actions: ScreenCallbacks,
) {
    val colors = LocalAppColors.current
    val clickFeedback = rememberClickFeedback()
    val isEditor = state.canManage(gymId)
    val members = state.getRoster(gymId)
    val requests = members.filter { it.status == GymMemberStatus.Pending }
    // Unlike GymMembersList, this keeps the owner among the active members. The owner gets a row
    // but no Remove button, as checked further down.
    val active = members.filter { it.status == GymMemberStatus.Active }
        .sortedBy { it.displayName.lowercase() }
    // Leading and trailing spaces are dropped and case is ignored. A query of only spaces counts
    // as not searching.
    val query = search.trim().lowercase()
    val searching = query.isNotEmpty()
    // The fields are joined with spaces before the substring test, so a match can span fields. For
    // example, name "Ann" and email "bob@x" join to "ann bob@x", which matches "ann bob". A
    // missing email or phone adds an empty field.
    val filtered = if (!searching) active else active.filter { member ->
        listOf(member.displayName, member.profile?.email ?: "", member.profile?.phone ?: "")
            .joinToString(" ").lowercase().contains(query)
    }
    // Removed entries are not listed here. They only decide whether the Past Members button
    // appears.
    val removed = members.filter { it.status == GymMemberStatus.Removed }
    val groups = state.getGroupsForGym(gymId)

    Box(modifier = Modifier.fillMaxSize()) {
        GymList(header = { item { com.ralnodor.app.feature.gym.ui.SearchField(search, actions.onSearchChange, "Search members", Modifier.fillMaxWidth()) } }) {
            // The undo banner shows only when the pending undoable change belongs to this gym.
            val statusChange = state.undoableChange
            if (statusChange != null && statusChange.gymId == gymId) {
                item { MemberStatusContent(colors, statusChange, actions, state)(this, androidx.compose.runtime.currentComposer, 0) }
            }
            if (requests.isNotEmpty()) {
                item { Text("JOIN REQUESTS", color = colors.muted, style = AppType.small) }
                items(requests) { request ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable {
                            clickFeedback()
                            actions.onOpenMember(request)
                        },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        MemberNameLabel(request)
                        // Anyone can tap a request row to open it, but only managers get Let In
                        // and Decline.
                        if (isEditor) {
                            OutlinedButton(onClick = { actions.onApprove(request) }) { Text("Let In") }
                            OutlinedButton(onClick = { actions.onDecline(request) }) { Text("Decline") }
                        }
                    }
                }
            }

            // Managers see the GROUPS header and New Group even when the gym has no groups. Others
            // see the section only when groups exist, and their group rows cannot be tapped.
            if (groups.isNotEmpty() || isEditor) {
                item { Text("GROUPS", color = colors.muted, style = AppType.small) }
                items(groups) { group ->
                    Text(
                        group.name,
                        color = colors.primary,
                        style = AppType.body,
                        modifier = Modifier.fillMaxWidth().clickable(enabled = isEditor) {
                            (actions.onOpenGroup as (Any?) -> Unit)(group)
                        },
                    )
                }
                if (isEditor) {
                    item { OutlinedButton(onClick = actions.onNewGroup) { Text("New Group") } }
                }
            }

            item { Text("MEMBERS", color = colors.muted, style = AppType.small) }
            // "No members yet" appears only when there are no active members at all. Otherwise an
            // empty result quotes the search text as typed, untrimmed.
            if (filtered.isEmpty()) {
                item {
                    Text(
                        if (active.isEmpty()) "No members yet" else "No matches for \"$search\"",
                        color = colors.muted,
                        style = AppType.caption,
                    )
                }
            } else {
                items(filtered) { member ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable {
                            clickFeedback()
                            actions.onOpenMember(member)
                        },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RosterMemberLabel(state, member, gymId, isEditor)
                        // Remove is shown to managers on every row except the owner's.
                        if (isEditor && member.role != GymRole.Owner) {
                            OutlinedButton(onClick = { (actions.onRemove as (Any?) -> Unit)(member) }) { Text("Remove") }
                        }
                    }
                }
            }

            if (removed.isNotEmpty()) {
                item { OutlinedButton(onClick = actions.onOpenPastMembers) { Text("Past Members") } }
            }
        }

        // First load of this gym's roster.
        if (gymId in state.loadingRosterGyms && members.isEmpty()) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp).align(Alignment.Center),
                color = colors.accent,
                strokeWidth = 3.dp,
            )
        }
    }
}

/**
 * The management surface for one gym: join requests, groups and the active
 * roster, with the dialogs for declining, removing and editing groups.
 */
@Composable
fun RosterScreen(nav: NavHostController, gymId: String) {
    GymStateBootstrap()
    val uiState = GymStore.state.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Only managers get the overflow menu. Everyone else gets a null actions slot.
    val isEditor = uiState.value.canManage(gymId)
    val search = remember { mutableStateOf("") }
    val pendingRemoval = remember { mutableStateOf<GymRosterEntry?>(null) }
    val declining = remember { mutableStateOf<GymRosterEntry?>(null) }
    // A GroupNameEdit wraps the group being renamed. A null group inside it means creating a
    // group.
    val groupEdit = remember { mutableStateOf<GroupNameEdit?>(null) }
    val groupMenu = remember { mutableStateOf<GymGroup?>(null) }
    val deletingGroup = remember { mutableStateOf<GymGroup?>(null) }
    val menuOpen = remember { mutableStateOf(false) }
    val inviting = remember { mutableStateOf(false) }
    val exporting = remember { mutableStateOf(false) }
    val choosingColumns = remember { mutableStateOf(false) }
    // Groups too: back from the groups' editor (New Group), which saves through the social side.
    LaunchedEffect(gymId) { GymStore.refreshRoster(gymId); rosterContentReloadGroups() }

    GymScreen(
        title = "Members",
        onBack = { nav.popBackStack() },
        actions = if (isEditor) {
            {
                Box {
                    IconButton(onClick = { menuOpen.value = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = "More")
                    }
                    DropdownMenu(
                        expanded = menuOpen.value,
                        onDismissRequest = { menuOpen.value = false },
                    ) {
                        DropdownMenuItem(
                            text = { Text("Invite Members") },
                            onClick = {
                                menuOpen.value = false
                                inviting.value = true
                            },
                        )
                        DropdownMenuItem(
                            text = { Text("Share Invite") },
                            onClick = {
                                menuOpen.value = false
                                GymStore.shareInvite(context, uiState.value, gymId)
                            },
                        )
                        // The member list as a spreadsheet, with the columns the gym chose.
                        for ((label, isExcel) in listOf("Excel file" to true, "CSV file" to false)) {
                            DropdownMenuItem(
                                text = { Text(label) },
                                onClick = RosterFormAction(isExcel, menuOpen, exporting, gymId, context, uiState as androidx.compose.runtime.MutableState<*>),
                                enabled = !exporting.value,
                            )
                        }
                        DropdownMenuItem(text = { Text("Choose columns") }, onClick = GymDismissAction(menuOpen, choosingColumns, 1) as () -> Unit)
                    }
                }
            }
        } else {
            null
        },
    ) {
        SearchableMemberList(
            state = uiState.value,
            gymId = gymId,
            search = search.value,
            actions = ScreenCallbacks(
                onOpenMember = { member -> nav.navigate(com.ralnodor.app.feature.gym.GymMemberDetailRoute(gymId, (member as GymRosterEntry).userId)) },
                onApprove = { member -> AppContainer.mainScope.launch { rosterScreenActivate(gymId, member as GymRosterEntry); GymStore.loadRoster(gymId) } },
                onDecline = { member -> declining.value = member as GymRosterEntry },
                onRemove = { member -> pendingRemoval.value = member as GymRosterEntry },
                onUndo = { AppContainer.mainScope.launch { rosterScreenUndo(); GymStore.loadRoster(gymId) } },
                onOpenGroup = { group -> groupMenu.value = group as GymGroup },
                onGroupActions = { group -> groupMenu.value = group as GymGroup },
                // New Group opens the gym's groups, whose editor says when the name is taken.
                onNewGroup = { nav.navigate(com.ralnodor.app.nav.ManageGroups) },
                onPastMembers = { nav.navigate(com.ralnodor.app.feature.gym.GymPastMembersRoute(gymId)) },
                onAction = { search.value = it as String },
            ),
        )
    }

    if (inviting.value) {
        InviteMembersDialog(gymId, onDismiss = { inviting.value = false })
    }

    if (choosingColumns.value) {
        GymMemberScreens.MemberColumnsSheet(gymId, onDismiss = { choosingColumns.value = false })
    }

    // Declining needs a confirmation with one choice. The choice runs declineRequest for this gym
    // and user.
    declining.value?.let { target ->
        ChoiceDialog(
            title = "Decline ${target.displayName}'s request to join?",
            message = null,
            choices = listOf(
                Choice("Decline", true) { AppContainer.mainScope.launch { GymStore.declineRequest(gymId, target.userId) } },
            ),
            onDismiss = { declining.value = null },
        )
    }

    pendingRemoval.value?.let { target ->
        ChoiceDialog(
            title = "Remove ${target.displayName}?",
            message = "They see the reason unless you pick \"Other\".",
            choices = GymRemovalReason.entries.map { reason ->
                Choice(reason.ownerLabel, false) {
                    // Unlike RemoveMembersScreen, this launch does not reload the roster after
                    // removing the member.
                    AppContainer.mainScope.launch { GymStore.removeMember(gymId, target.userId, reason) }
                }
            },
            onDismiss = { pendingRemoval.value = null },
        )
    }

    // The menu only sets the next holder. Rename opens the name sheet for this group, and Delete
    // opens the delete confirmation.
    groupMenu.value?.let { group ->
        ChoiceDialog(
            title = group.name,
            message = null,
            choices = listOf(
                Choice("Rename", false) { groupEdit.value = GroupNameEdit(group) },
                Choice("Delete", true) { deletingGroup.value = group },
            ),
            onDismiss = { groupMenu.value = null },
        )
    }

    deletingGroup.value?.let { group ->
        ChoiceDialog(
            title = "Delete ${group.name}?",
            message = "Its members stay in the gym.",
            choices = listOf(
                Choice("Delete", true) { GymStore.deleteGroup(group) },
            ),
            onDismiss = { deletingGroup.value = null },
        )
    }

    // The name sheet is disabled while the state reports isBusy. On submit, a null group creates a
    // new group under this gym and a non-null one is renamed. The holder is cleared right after
    // the call, so the sheet closes whatever the outcome.
    groupEdit.value?.let { edit ->
        GroupNameDialog(
            group = edit.group,
            enabled = !uiState.value.isBusy,
            onDismiss = { groupEdit.value = null },
            onSubmit = { name ->
                val group = edit.group
                if (group == null) {
                    GymStore.createGroup(gymId, name)
                } else {
                    GymStore.renameGroup(gymId, group, name)
                }
                groupEdit.value = null
            },
        )
    }
}
// endregion
