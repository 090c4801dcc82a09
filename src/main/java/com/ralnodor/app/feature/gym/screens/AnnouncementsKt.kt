/*
 * Renders a gym's announcements with Compose: the announcement list with extra rows for owners and
 * managers, the detail view, the owner's queue of pending requests, and one composer sheet used to
 * post, request and edit. Screens read GymAccount.state through collectAsStateWithLifecycle and
 * track which sheet is open in remembered nullable state. Setting that state (for example
 * menuAnnouncement or deletingAnnouncement) shows an ActionSheet or composer, and that sheet's
 * dismiss callback sets it back to null. User choices leave through callbacks to GymAccount calls
 * or to action objects such as AnnouncementsSendAction and AnnouncementEditSaver. The Instant
 * extensions at the end format the timestamps shown on cards and in the detail view.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymRefreshEffect
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.email.EmailDeepLink
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequestStatus
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.ui.ActionSheet
import com.ralnodor.app.feature.gym.ui.RowChevron as Chevron
import com.ralnodor.app.feature.gym.ui.Choice
import com.ralnodor.app.feature.gym.ui.FieldSection
import com.ralnodor.app.feature.gym.ui.GymList
import com.ralnodor.app.feature.gym.ui.GymScreen
import com.ralnodor.app.feature.gym.ui.GymSheet
import com.ralnodor.app.feature.gym.ui.RowPadding as ListRowPadding
import com.ralnodor.app.feature.gym.ui.StatusPill
import com.ralnodor.app.feature.gym.ui.rememberHapticTap as rememberHaptics
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.tappable
import ids.sameId
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.launch
import theme.AppType
import theme.LocalAppColors
import theme.withWeight

/**
 * Small outlined pill action used on request cards. The label sits inside a Box at least 44dp
 * tall, so the tap target is larger than the visible pill. onClick is handed to tappable together
 * with !busy, so the pressable state follows the busy flag.
 */
@Composable
fun AnnouncementActionButton(
        text: String,
        color: Color,
        busy: Boolean,
        onClick: () -> Unit
) {
    Box(
            modifier = Modifier.heightIn(min = 44.dp).tappable(onClick, !busy),
            contentAlignment = Alignment.Center
    ) {
        // The border uses the label color at 40% alpha, while the text keeps the full color. The
        // padding is inside the border, so it sets the pill's size around the text.
        Text(
                text = text,
                modifier = Modifier
                        .border(1.dp, color.copy(alpha = 0.4f), CircleShape)
                        .padding(horizontal = 8.dp, vertical = 5.dp),
                color = color,
                style = AppType.footnote.withWeight(FontWeight.Bold)
        )
    }
}

/**
 * List-row preview of an announcement. It emits two Rows without a container of its own, so their
 * vertical spacing comes from the caller's Column, which uses 6dp in AnnouncementsEmptyState. The
 * body is capped at three lines and ends with a chevron.
 */
@Composable
fun AnnouncementCard(
        announcement: GymAnnouncement,
        showBadge: Boolean
) {
    val colors = LocalAppColors.current
    // The header row appears when there is a title or a badge. With a badge but no title, an empty
    // Text still takes the weight, which keeps the NEW pill pushed to the right edge.
    if (announcement.title != null || showBadge) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Text(
                    text = announcement.title ?: "",
                    modifier = Modifier.weight(1f),
                    color = colors.text,
                    style = AppType.headline.withWeight(FontWeight.Bold)
            )
            if (showBadge) {
                StatusPill("NEW", modifier = Modifier.padding(top = 2.dp))
            }
        }
    }

    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        // Without a title the body is the most prominent text, so it uses the primary text color.
        // Under a title it drops to the secondary color.
        Text(
                text = announcement.displayBody,
                modifier = Modifier.weight(1f),
                color = if (announcement.title == null) colors.text else colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppType.body
        )
        Chevron(Modifier.padding(top = 2.dp), 16.dp)
    }
}

/**
 * One sheet for four modes, picked by the arguments. A non-null request means editing a request, a
 * non-null announcement means editing a post, asRequest means a new request, and otherwise it is a
 * new post. The fields are seeded once through remember without keys, so new announcement or
 * request values passed while the sheet stays composed do not reseed them. onSubmit receives the
 * trimmed fields, and each caller decides what to do with them.
 */
@Composable
fun AnnouncementComposerSheet(
    gymName: String,
    announcement: GymAnnouncement?,
    busy: Boolean,
    asRequest: Boolean,
    onDismiss: () -> Unit,
    request: GymAnnouncementRequest? = null,
    groups: List<GymGroup> = emptyList(),
    selectedGroupIds: Set<String> = emptySet(),
    emailGymId: String? = null,
    onSubmit: (title: String?, body: String, notify: Boolean, groupIds: Set<String>?, sendEmail: Boolean) -> Unit
) {
    GymRefreshEffect()
    // The seed prefers the announcement, then the request, then an empty string. The same order is
    // used for the body on the next line.
    var title by remember { mutableStateOf(announcement?.title ?: request?.title ?: "") }
    var body by remember { mutableStateOf(announcement?.body ?: request?.body ?: "") }
    // A request keeps its saved notify choice. Otherwise notify starts on only for a new post
    // (announcement == null) and off when editing an existing announcement, which matches the text
    // in notifyLabel.
    var notify by remember { mutableStateOf(if (request != null) request.notify else announcement == null) }

    // Keeps only the preselected ids that belong to one of the offered groups
    var currentSelectedIds by remember {
        // Computed once from the arguments. For example, selectedGroupIds {a, x} with groups [a,
        // b] starts the selection as {a}.
        mutableStateOf(
            groups.filter { group ->
                selectedGroupIds.any { it == group.id }
            }.map { it.id }.toSet()
        )
    }

    val colors = LocalAppColors.current

    // Rebuilt on every recomposition. It follows the order of the groups list, not the order in
    // which the user tapped.
    val selectedGroups = groups.filter { currentSelectedIds.contains(it.id) }
    val displayedGroupNames = selectedGroups.map { it.name }

    // Builds an English list of names. For example, [A] gives "A", [A, B] gives "A and B", and [A,
    // B, C] gives "A, B, and C". An empty selection gives "", which is never shown because the
    // labels that use it check selectedGroups.isNotEmpty() first.
    val selectedGroupsLabel = when (displayedGroupNames.size) {
        0 -> ""
        1 -> displayedGroupNames[0]
        2 -> "${displayedGroupNames[0]} and ${displayedGroupNames[1]}"
        else -> displayedGroupNames.dropLast(1).joinToString(", ") + ", and " + displayedGroupNames.last()
    }

    // The same trimmed body decides whether submit is enabled and is the value submitted. The
    // title is trimmed separately at submit time.
    val trimmedBody = body.trim()
    var mailingAddress by remember { mutableStateOf<String?>(null) }
    var sendToEmailList by remember { mutableStateOf(false) }

    // Email sending is offered only for a brand-new direct post. That needs a non-null emailGymId,
    // which AnnouncementsScreen passes only for owners, and rules out edits and requests.
    val canSendToEmailList = emailGymId != null && announcement == null && request == null && !asRequest
    // Keyed on both values, so the address is loaded again when either changes. Whatever
    // loadMailingAddress returns is stored in mailingAddress, and a null there is what later makes
    // the address form appear.
    LaunchedEffect(emailGymId, canSendToEmailList) {
        if (canSendToEmailList && emailGymId != null) {
            mailingAddress = GymAccount.loadMailingAddress(emailGymId)
        }
    }

    // The first matching case wins. A request describes the approval path. An existing group
    // announcement uses its stored audienceText, because edits are opened without a groups list. A
    // new post uses the current selection, and anything else is visible to every approved member.
    val visibilityLabel = when {
        asRequest -> "This goes to the owner of $gymName to approve. They'll post it, or tell you why not."
        announcement != null && announcement.isForGroups ->
            "Only you, your coaches and members in ${announcement.audienceText} see this."
        selectedGroups.isNotEmpty() -> "Only you, your coaches and members in $selectedGroupsLabel see this."
        else -> "Every approved member at $gymName sees this."
    }

    // The edit case is checked first. It explains why the switch starts off when editing:
    // re-saving should not notify everyone again.
    val notifyLabel = when {
        announcement != null -> "This starts off when you edit. That way, fixing a typo won't notify everyone again."
        asRequest -> "If the owner approves this, members get a notification."
        selectedGroups.isNotEmpty() -> "Notifies members in $selectedGroupsLabel who have notifications on."
        else -> "Notifies everyone who has notifications on. Turn this off if it can wait."
    }

    // Used as the sheet title. An existing request takes priority over an announcement and over
    // asRequest; for example, editing a request opened with asRequest = true still reads "Edit
    // Request".
    val submitText = if (request != null) {
        "Edit Request"
    } else if (announcement != null) {
        "Edit"
    } else if (asRequest) {
        "Request"
    } else {
        "Post"
    }

    // Label for the primary button, chosen in the same priority order as submitText.
    val submitActionText = if (request != null) {
        "Update Request"
    } else if (announcement != null) {
        "Save Changes"
    } else if (asRequest) {
        "Send for Approval"
    } else {
        "Post"
    }

    GymSheet(submitText, onDismiss) {
        item {
            Text(text = visibilityLabel, style = AppType.footnote)
        }

        item {
            OutlinedTextField(
                value = title,
                onValueChange = { title = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Title") },
                singleLine = true
            )
        }

        item {
            OutlinedTextField(
                value = body,
                onValueChange = { body = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp),
                label = { Text("Message") }
            )
        }

        // Group rows appear only when the caller supplies groups, which AnnouncementsScreen does
        // only for an owner's new post. They are keyed by group id so each row keeps its identity
        // when the list changes.
        if (groups.isNotEmpty()) {
            items(groups, key = { it.id }) { group ->
                SelectableRow(group.name, currentSelectedIds.contains(group.id)) {
                    // `-` and `+` on a Set return a new set. Assigning that new value to the state
                    // is what triggers recomposition of the checkmarks and labels.
                    currentSelectedIds = if (currentSelectedIds.contains(group.id)) {
                        currentSelectedIds - group.id
                    } else {
                        currentSelectedIds + group.id
                    }
                }
            }
        }

        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "Notify members", style = AppType.body)
                    Text(text = notifyLabel, style = AppType.footnote)
                }
                Switch(checked = notify, onCheckedChange = { notify = it })
            }
        }

        // The second check repeats the null test on emailGymId so it is smart-cast to String when
        // passed to MailingAddressForm.
        if (canSendToEmailList && emailGymId != null) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Send to email list",
                        modifier = Modifier.weight(1f),
                        style = AppType.body
                    )
                    // Disabled while an operation is running, so the email choice cannot change
                    // mid-submit.
                    Switch(
                        checked = sendToEmailList,
                        onCheckedChange = { sendToEmailList = it },
                        enabled = !busy
                    )
                }
            }
            // The form shows only when the switch is on and no address is known yet. A successful
            // save sets mailingAddress, which hides the form again.
            if (sendToEmailList && mailingAddress == null) {
                item {
                    MailingAddressForm(emailGymId) { mailingAddress = it }
                }
            }
        }

        item {
            PrimaryButton(
                submitActionText,
                {
                    // A blank title becomes null, and the body is already trimmed. Group ids are
                    // sent only for a new direct post and are null for edits and requests.
                    // sendEmail is true only when the switch is on and an address exists, so
                    // turning the switch on without saving an address posts without email.
                    onSubmit(
                        title.trim().ifEmpty { null },
                        trimmedBody,
                        notify,
                        if (announcement == null && !asRequest) currentSelectedIds else null,
                        sendToEmailList && mailingAddress != null
                    )
                },
                Modifier.fillMaxWidth(),
                !busy && trimmedBody.isNotEmpty()
            )
        }
    }
}

/**
 * Full view of one announcement as a rounded card inside a vertically scrolling column. The body
 * is wrapped in a SelectionContainer so members can select and copy its text. The footer names the
 * author, or the gym when no author name is set.
 */
@Composable
fun AnnouncementItem(
        item: GymAnnouncement,
        gymName: String
) {
    val colors = LocalAppColors.current
    Column(
            modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
    ) {
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(colors.card)
                        .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item.title?.let { title ->
                Text(
                        text = title,
                        color = colors.text,
                        style = AppType.title.withWeight(FontWeight.Bold)
                )
            }

            // Author + Timestamp Row
            Row {
                // The author name and its " · " separator appear together, only when createdByName
                // is set. The timestamp uses the full month name and gains " · edited" when
                // editedAt is set.
                if (item.createdByName != null) {
                    Text(
                            text = item.createdByName,
                            color = colors.textSecondary,
                            style = AppType.subheadline.withWeight(FontWeight.SemiBold)
                    )
                    Text(
                            text = " · ",
                            color = colors.textSecondary,
                            style = AppType.subheadline
                    )
                }
                Text(
                        text = item.createdAt.formatTimestamp(fullMonth = true) +
                                (if (item.editedAt != null) " · edited" else ""),
                        color = colors.textSecondary,
                        style = AppType.subheadline
                )
            }

            // Group-only announcements get an icon row that repeats the audience. Posts for all
            // members have no audience line.
            if (item.isForGroups) {
                Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                            Icons.Default.Group,
                            null,
                            Modifier.size(14.dp),
                            colors.textSecondary
                    )
                    Text(
                            text = "For ${item.audienceText}",
                            color = colors.textSecondary,
                            style = AppType.subheadline.withWeight(FontWeight.SemiBold)
                    )
                }
            }

            // A hairline divider 0.5dp tall between the metadata and the body.
            Box(
                    Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(colors.divider)
            )

            SelectionContainer {
                Text(
                        text = item.displayBody,
                        color = colors.text,
                        style = AppType.body
                )
            }

            // The footer falls back to "Posted by <gymName>" when the announcement has no author
            // name.
            Text(
                    text = item.createdByName?.let { "Posted by $it" } ?: "Posted by $gymName",
                    modifier = Modifier.padding(top = 8.dp),
                    color = colors.textSecondary,
                    style = AppType.subheadline
            )
        }
    }
}

/**
 * Looks the announcement up by id in the shared state on each recomposition. If it is not in the
 * list, for example before loading finishes or after a delete, the screen shows only its top bar.
 * gymName falls back to "" when no membership matches gymId.
 */
@Composable
fun AnnouncementDetailScreen(
        nav: NavController,
        gymId: String,
        announcementId: String
) {
    GymRefreshEffect()
    val gymState = GymAccount.state.collectAsStateWithLifecycle()
    val announcement = gymState.value.announcements.firstOrNull { it.id == announcementId }
    val gymName = gymState.value.findMembershipForGym(gymId)?.gym?.name ?: ""

    GymScreen("Announcement", { nav.popBackStack() }) {
        if (announcement != null) {
            AnnouncementItem(announcement, gymName)
        }
    }
}

/**
 * Body of the owner's request queue. It shows the pending requests for gymId, or a single line of
 * text when there are none. Approve and decline go out through callbacks, so the screen decides
 * how to confirm them.
 */
@Composable
fun AnnouncementList(
        state: GymState,
        gymId: String,
        onApprove: (GymAnnouncementRequest) -> Unit,
        onDecline: (GymAnnouncementRequest) -> Unit,
        header: LazyListScope.() -> Unit
) {
    val colors = LocalAppColors.current
    // Read from state on each recomposition, so the list updates as requests are approved,
    // declined or reloaded.
    val pendingRequests = state.getPendingAnnouncementRequests(gymId)

    GymList(header = header) {
        if (pendingRequests.isEmpty()) {
            item {
                Text(
                        text = "No requests waiting for approval.",
                        modifier = Modifier.fillMaxWidth().padding(ListRowPadding),
                        color = colors.textSecondary,
                        style = AppType.body
                )
            }
        } else {
            // Each request with who asked, when, and whether members are notified on approval.
            pendingRequests.forEach { request -> announcementRequestItem(request, colors, state, gymId, onApprove, onDecline) }
        }
    }
}

/**
 * Owner's screen for pending requests. Approve and decline do not act right away. They set
 * showConfirm or showDecline, and those open an ActionSheet or DeclineRequestSheet that makes the
 * GymAccount call.
 */
@Composable
fun AnnouncementRequestsScreen(nav: NavController, gymId: String) {
    GymRefreshEffect()
    val gymState = GymAccount.state.collectAsStateWithLifecycle()
    var showDecline by remember { mutableStateOf<GymAnnouncementRequest?>(null) }
    var showConfirm by remember { mutableStateOf<GymAnnouncementRequest?>(null) }

    // Keyed on gymId, so opening the screen for another gym loads that gym's requests. It runs
    // independently of the roster refresh below.
    LaunchedEffect(gymId) {
        GymAccount.loadAnnouncementRequests(gymId)
    }
    // Each request names its coach from the gym's roster, loaded here as the check-ins screen loads it.
    LaunchedEffect(gymId) { GymAccount.refreshRoster(gymId) }

    GymScreen("Announcement Requests", { nav.popBackStack() }) {
        AnnouncementList(
                state = gymState.value,
                gymId = gymId,
                onApprove = { showConfirm = it },
                onDecline = { showDecline = it },
                header = {}
        )
    }

    // Copying the delegated state into a local val lets the null check smart-cast it and pins the
    // request that the Post choice acts on.
    val confirming = showConfirm
    if (confirming != null) {
        ActionSheet(
                "Post this announcement?",
                if (confirming.notify) "Members get a notification." else null,
                listOf(Choice("Post", false) { GymAccount.approveAnnouncementRequest(confirming) }),
                { showConfirm = null }
        )
    }

    val declining = showDecline
    if (declining != null) {
        // onDecline clears showDecline right after calling declineAnnouncementRequest, without
        // waiting for a result. The note is whatever DeclineRequestSheet passes, trimmed and
        // possibly empty.
        DeclineRequestSheet(
                busy = gymState.value.isBusy,
                onDismiss = { showDecline = null },
                onDecline = { note ->
                    GymAccount.declineAnnouncementRequest(declining, note)
                    showDecline = null
                }
        )
    }
}

/**
 * Builds the whole announcements list, not only its empty state. It shows rows for the user's
 * role, the undo card, then the announcements or a placeholder text. The owner check runs before
 * the manager check, so an owner who is also a manager gets the owner rows. A tap opens an
 * announcement, and a long press plays haptics and opens its menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AnnouncementsEmptyState(
        state: GymState,
        gymId: String,
        onOpen: (GymAnnouncement) -> Unit,
        onShowMenu: (GymAnnouncement) -> Unit,
        onOpenRequests: () -> Unit,
        onEditRequest: (GymAnnouncementRequest) -> Unit,
        onWithdrawRequest: (GymAnnouncementRequest) -> Unit,
        header: LazyListScope.() -> Unit
) {
    val colors = LocalAppColors.current
    val membership = state.findMembershipForGym(gymId)
    // True for any member whose membership is flagged as manager. It chooses the request cards and
    // gates the undo card.
    val hasManager = membership != null && membership.isManager
    val isOwner = state.isOwnerOf(gymId)
    val announcements = state.getAnnouncementsForGym(gymId)
    val haptics = rememberHaptics()
    val scope = rememberCoroutineScope()
    // The owner text wins over the manager text, and other members get a plain notice.
    val emptyText = if (isOwner) {
        "Nothing posted yet. Post to all members or only some groups."
    } else if (hasManager) {
        "Nothing posted yet. Write one for the owner to approve."
    } else {
        "Your gym hasn't posted anything yet."
    }

    GymList(header = header) {
        // The owner gets a link row to the request queue, shown only when at least one request is
        // pending for this gym.
        if (isOwner) {
            if (state.getPendingAnnouncementRequests(gymId).isNotEmpty()) {
                item {
                    SelectableRow("Announcement Requests", false, onOpenRequests)
                }
            }
        } else if (hasManager) {
            // The manager's requests still open: pending ones, and declined ones with the owner's
            // note. Approved requests show as the posted announcement.
            val openRequests = state.announcementRequests
                    .filter { sameId(it.gymId, gymId) && it.status != GymAnnouncementRequestStatus.Approved }
                    .sortedByDescending { it.createdAt }
            // Keyed by request id, so a withdrawn or edited card keeps its own row state.
            items(openRequests, key = { it.id }) { request ->
                AnnouncementRequestCard(request, state.isBusy, onEditRequest, onWithdrawRequest)
            }
        }

        // The undo card of the last deleted announcement is shown only to managers.
        val deleted = state.deletedAnnouncement
        if (hasManager && deleted != null) {
            item {
                // The restore runs in the scope from rememberCoroutineScope. That scope is
                // cancelled when this composable leaves composition, which would also cancel a
                // restore still in progress.
                DeletedAnnouncementItem(colors, deleted, { scope.launch { AnnouncementDeletionRestorer().execute() } }, state)(this, androidx.compose.runtime.currentComposer, 0)
            }
        }

        // Placeholder text is shown only when the gym has no announcements. The role rows and the
        // undo card above it can still appear.
        if (announcements.isEmpty()) {
            item {
                Text(
                        text = emptyText,
                        modifier = Modifier.fillMaxWidth().padding(ListRowPadding),
                        color = colors.textSecondary,
                        style = AppType.body
                )
            }
        } else {
            // Keyed by announcement id. combinedClickable gives a tap that opens the detail and a
            // long press that plays haptics and then opens the menu.
            items(announcements, key = { it.id }) { announcement ->
                Column(
                        modifier = Modifier
                                .fillMaxWidth()
                                .combinedClickable(
                                        onClick = { onOpen(announcement) },
                                        onLongClick = {
                                            haptics()
                                            onShowMenu(announcement)
                                        }
                                )
                                .padding(ListRowPadding),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // The NEW badge follows state.isUnseenAnnouncement, so it updates when the
                    // shared state changes.
                    AnnouncementCard(announcement, state.isUnseenAnnouncement(announcement))
                    // Both the notification status and the Emailed badge are shown only to the
                    // owner.
                    AnnouncementMetadata(announcement, isOwner, isOwner)
                }
            }
        }
    }
}

/**
 * Entry screen for a gym's announcements. Members with manager status get an add button, and it
 * opens the composer as a direct post for the owner and as a request for everyone else. The screen
 * holds one nullable state per sheet (menu, delete, withdraw, edit request, edit announcement)
 * plus the composer flag. Submits go to action objects that receive the sheet's MutableState, so
 * they can close the sheet themselves once the save finishes.
 */
@Composable
fun AnnouncementsScreen(nav: NavController, gymId: String) {
    GymRefreshEffect()
    val scope = rememberCoroutineScope()
    val gymState = GymAccount.state.collectAsStateWithLifecycle()
    val membership = gymState.value.findMembershipForGym(gymId)
    // Controls whether the add action appears at all. Whether that leads to a post or a request is
    // decided later by isOwner.
    val canPost = membership != null && membership.isManager
    val isOwner = gymState.value.isOwnerOf(gymId)
    val gymName = membership?.gym?.name ?: ""

    // A pending deep link may ask for the composer to open right away; it is consumed once
    val composing = remember {
        // Reading and clearing the flag inside remember happens only on the first composition.
        // Later recompositions keep the state and do not check the deep link again.
        val pending = EmailDeepLink.openComposer
        EmailDeepLink.openComposer = false
        mutableStateOf(pending)
    }
    // showComposer delegates to the composing state object. That same object is passed to
    // AnnouncementsSendAction, so writing to it there closes this composer.
    var showComposer by composing
    // The sheets' own states, which their savers close once the save went through.
    val editingAnnouncementState = remember { mutableStateOf<GymAnnouncement?>(null) }
    var editingAnnouncement by editingAnnouncementState
    var deletingAnnouncement by remember { mutableStateOf<GymAnnouncement?>(null) }
    var menuAnnouncement by remember { mutableStateOf<GymAnnouncement?>(null) }
    // Passed to GymLaunchHandler so that handler can clear it and close the request editor.
    val editingRequestState = remember { mutableStateOf<GymAnnouncementRequest?>(null) }
    var editingRequest by editingRequestState
    var withdrawingRequest by remember { mutableStateOf<GymAnnouncementRequest?>(null) }

    // Keyed on Unit, so announcements refresh once each time this screen enters composition.
    LaunchedEffect(Unit) {
        GymAccount.refreshAnnouncements()
    }

    // Passing null for actions leaves the top bar without an add button for members who cannot
    // post.
    GymScreen(
            "Announcements",
            { nav.popBackStack() },
            actions = if (canPost) {
                {
                    IconButton(onClick = { showComposer = true }) {
                        Icon(
                                Icons.Default.Add,
                                contentDescription = if (isOwner) "New announcement" else "Request an announcement"
                        )
                    }
                }
            } else {
                null
            }
    ) {
        AnnouncementsEmptyState(
                state = gymState.value,
                gymId = gymId,
                onOpen = { nav.navigate(com.ralnodor.app.feature.gym.GymAnnouncementDetailRoute(gymId, it.id)) },
                onShowMenu = { menuAnnouncement = it },
                onOpenRequests = { nav.navigate(com.ralnodor.app.feature.gym.GymAnnouncementRequestsRoute(gymId)) },
                onEditRequest = { editingRequest = it },
                onWithdrawRequest = { withdrawingRequest = it },
                header = {}
        )
    }

    val menuTarget = menuAnnouncement
    if (menuTarget != null) {
        // Announcements without a title use previewLine as the menu heading.
        val title = menuTarget.title ?: menuTarget.previewLine
        val choices = buildList {
            // Edit is offered only for announcements created by the current user. Delete is always
            // offered, and it only opens the confirmation sheet below.
            if (menuTarget.createdBy == gymState.value.userId) {
                add(Choice("Edit", false) { editingAnnouncement = menuTarget })
            }
            add(Choice("Delete", true) { deletingAnnouncement = menuTarget })
        }
        ActionSheet(title, null, choices, { menuAnnouncement = null })
    }

    // The confirmation text promises undo, which the list provides through the undo card for
    // managers.
    val deleting = deletingAnnouncement
    if (deleting != null) {
        ActionSheet(
                "Delete this announcement?",
                "Members won't see it anymore. You can undo this.",
                listOf(Choice("Delete", true) { GymAccount.deleteAnnouncement(deleting) }),
                { deletingAnnouncement = null }
        )
    }

    val withdrawing = withdrawingRequest
    if (withdrawing != null) {
        ActionSheet(
                "Withdraw this request?",
                "You can write another any time.",
                listOf(Choice("Withdraw", true) { GymAccount.withdrawAnnouncementRequest(withdrawing) }),
                { withdrawingRequest = null }
        )
    }

    // Groups and the email option are supplied only to the owner. For anyone else asRequest is
    // true, and groups and emailGymId stay empty or null.
    if (showComposer) {
        val busy = gymState.value.isBusy
        val groups = if (isOwner) gymState.value.getGroupsForGym(gymId) else emptyList()
        AnnouncementComposerSheet(
                gymName = gymName,
                announcement = null,
                busy = busy,
                asRequest = !isOwner,
                onDismiss = { showComposer = false },
                groups = groups,
                emailGymId = if (isOwner) gymId else null,
                onSubmit = { title, body, notify, groupIds, sendEmail ->
                    // An owner posts, anyone else requests; the composer closes once that went
                    // through (AnnouncementComposeSubmitter).
                    @Suppress("UNCHECKED_CAST")
                    AnnouncementsSendAction(isOwner, gymId, composing as androidx.compose.runtime.MutableState<Any?>)(
                        title.orEmpty(), body, notify, groups.filter { it.id in groupIds.orEmpty() }, sendEmail,
                    )
                }
        )
    }

    // Editing a request ignores the group and email arguments from the composer and always passes
    // an empty group list and false.
    val request = editingRequest
    if (request != null) {
        AnnouncementComposerSheet(
                gymName = gymName,
                announcement = null,
                busy = gymState.value.isBusy,
                asRequest = true,
                onDismiss = { editingRequest = null },
                request = request,
                onSubmit = { title, body, notify, _, _ ->
                    // The editor closes once the request is saved (AnnouncementRequestEditSaver).
                    GymLaunchHandler(0, request, editingRequestState)(title.orEmpty(), body, notify, emptyList<GymGroup>(), false)
                }
        )
    }

    // The notify value comes from the switch, which starts off for edits, so a plain re-save sends
    // no notification.
    val editing = editingAnnouncement
    if (editing != null) {
        AnnouncementComposerSheet(
                gymName = gymName,
                announcement = editing,
                busy = gymState.value.isBusy,
                asRequest = false,
                onDismiss = { editingAnnouncement = null },
                onSubmit = { title, body, notify, _, _ ->
                    // The editor closes once the edit is saved, then notifies when asked.
                    scope.launch { AnnouncementEditSaver(editing, title.orEmpty(), body, notify, gymId, editingAnnouncementState).execute() }
                }
        )
    }
}

/**
 * Full-width row at least 48dp tall with a semibold label and a checkmark when selected. It is
 * used for group toggles and, with selected false, as the link to the request queue.
 */
@Composable
fun SelectableRow(label: String, selected: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .tappable(onClick)
                    .defaultMinSize(minHeight = 48.dp)
                    .padding(ListRowPadding),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = colors.text,
                style = AppType.body.withWeight(FontWeight.SemiBold)
        )
        if (selected) {
            Icon(Icons.Default.Check, null, Modifier.size(18.dp), colors.accent)
        }
    }
}

/** [SelectableRow] as decompiled code calls it, with the composer by hand. */
@JvmName("SelectableRowCall")
fun SelectableRow(label: String, selected: Boolean, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.runtime.drawComposable(composer, changed) { SelectableRow(label, selected, onClick) }

/**
 * Decline form with a single optional reason. The note is trimmed before it is passed on, so
 * declining without typing sends an empty string. Only busy disables the button.
 */
@Composable
fun DeclineRequestSheet(busy: Boolean, onDismiss: () -> Unit, onDecline: (String) -> Unit) {
    var note by remember { mutableStateOf("") }
    GymSheet("Decline", onDismiss) {
        item {
            OutlinedTextField(
                    value = note,
                    onValueChange = { note = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Reason (optional)") }
            )
        }
        item {
            PrimaryButton("Decline", { onDecline(note.trim()) }, Modifier.fillMaxWidth(), !busy)
        }
    }
}

/**
 * Message with a Retry button. While onRetry runs, retrying disables the button so taps cannot
 * start overlapping retries.
 */
@Composable
fun ErrorRetryRow(message: String, onRetry: suspend () -> Unit) {
    val scope = rememberCoroutineScope()
    var retrying by remember { mutableStateOf(false) }
    Row(
            modifier = Modifier.fillMaxWidth().padding(ListRowPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
                text = message,
                modifier = Modifier.weight(1f),
                color = LocalAppColors.current.textSecondary,
                style = AppType.callout
        )
        TextButton(
                onClick = {
                    scope.launch {
                        retrying = true
                        try {
                            onRetry()
                        } finally {
                            // finally resets the flag even when onRetry throws or the coroutine is
                            // cancelled, so the button does not stay disabled.
                            retrying = false
                        }
                    }
                },
                enabled = !retrying
        ) {
            Text("Retry")
        }
    }
}

/** [ErrorRetryRow] as decompiled code calls it: the retry is the compiled suspend lambda. */
@Suppress("UNCHECKED_CAST")
@JvmName("ErrorWithRetry")
fun ErrorWithRetry(message: String, onRetry: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.runtime.drawComposable(composer, changed) { ErrorRetryRow(message, onRetry as suspend () -> Unit) }

/**
 * Inline form for saving the gym's mailing address. Save runs saveMailingAddress in a coroutine
 * and reports the trimmed address through onSaved only when that call returns normally. A thrown
 * exception is shown as the field error instead, and the saving flag keeps the button disabled
 * while the call runs.
 */
@Composable
fun MailingAddressForm(gymId: String, onSaved: (String) -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    var address by remember { mutableStateOf("") }
    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }

    Column {
        FieldSection(
                label = "Gym\u2019s mailing address",
                error = if (error.isEmpty()) null else error,
                errorColor = colors.danger,
                content = {
                    OutlinedTextField(
                            value = address,
                            onValueChange = { address = it },
                            modifier = Modifier.fillMaxWidth()
                    )
                }
        )
        PrimaryButton(
                "Save address",
                {
                    scope.launch {
                        saving = true
                        error = ""
                        // The trimmed value is taken when the coroutine starts, so the same string
                        // is both saved and passed to onSaved.
                        val trimmed = address.trim()
                        try {
                            GymAccount.saveMailingAddress(gymId, trimmed)
                            onSaved(trimmed)
                        } catch (e: Exception) {
                            // Falls back to toString() when the exception has no message, so the
                            // error text is never blank.
                            error = e.message ?: e.toString()
                        }
                        saving = false
                    }
                },
                Modifier.padding(bottom = 12.dp),
                !saving && address.trim().length >= 5
        )
    }
}

/**
 * One-line metadata under a list card. The author name, when present, is a separate Text, so it is
 * not cut off together with the rest. The other parts are joined with " · ", for example "<date>
 * at <time> · edited · no notification".
 */
@Composable
fun AnnouncementMetadata(
        announcement: GymAnnouncement,
        showNotifyStatus: Boolean,
        showEmailedBadge: Boolean
) {
    val colors = LocalAppColors.current
    val parts = buildList {
        add(announcement.createdAt.formatTimestamp(fullMonth = false))
        if (announcement.editedAt != null) {
            add("edited")
        }
        if (announcement.isForGroups) {
            add(announcement.audienceText)
        }
        // "no notification" marks announcements whose notifiedAt is null, shown only when the
        // caller asks for notify status.
        if (showNotifyStatus && announcement.notifiedAt == null) {
            add("no notification")
        }
        if (showEmailedBadge && announcement.emailedAt != null) {
            add("Emailed")
        }
    }

    Row {
        if (announcement.createdByName != null) {
            Text(
                    text = announcement.createdByName,
                    color = colors.textSecondary,
                    maxLines = 1,
                    style = AppType.footnote.withWeight(FontWeight.SemiBold)
            )
            Text(
                    text = " · ",
                    color = colors.textSecondary,
                    style = AppType.footnote
            )
        }
        Text(
                text = parts.joinToString(" · "),
                color = colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppType.footnote
        )
    }
}

/**
 * Card for one of the manager's own requests. The headline is the title, or the body when there is
 * no title, capped at two lines. Any status other than Pending is shown as declined, because the
 * caller filters out approved requests. Edit and Withdraw appear only while the request is
 * pending.
 */
@Composable
fun AnnouncementRequestCard(
        request: GymAnnouncementRequest,
        busy: Boolean,
        onEdit: (GymAnnouncementRequest) -> Unit,
        onWithdraw: (GymAnnouncementRequest) -> Unit
) {
    val colors = LocalAppColors.current
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                    text = request.title ?: request.body,
                    color = colors.text,
                    maxLines = 2,
                    style = AppType.body.withWeight(FontWeight.SemiBold)
            )
            if (request.status == GymAnnouncementRequestStatus.Pending) {
                Text(
                        text = "Waiting for the owner to approve",
                        color = colors.textSecondary,
                        style = AppType.subheadline.withWeight(FontWeight.SemiBold)
                )
            } else {
                // Shows the owner's note after "Declined: " when there is one, and plain
                // "Declined" otherwise, in the danger color.
                Text(
                        text = request.declineNote?.let { "Declined: $it" } ?: "Declined",
                        color = colors.danger,
                        style = AppType.subheadline.withWeight(FontWeight.SemiBold)
                )
            }
        }

        // Actions row
        if (request.status == GymAnnouncementRequestStatus.Pending) {
            Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
            ) {
                AnnouncementActionButton("Edit", colors.accent, busy) { onEdit(request) }
                AnnouncementActionButton("Withdraw", colors.danger, busy) { onWithdraw(request) }
            }
        }
    }
}

/**
 * Date only, with an abbreviated month. It is converted to the device's time zone before
 * formatting, so the same instant can show a different day on devices set to other zones.
 */
fun Instant.formatDate(): String =
        atZone(ZoneId.systemDefault()).toLocalDate()
                .format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()))

/**
 * Builds "<date> at <short time>" in the device's zone and locale. fullMonth chooses "MMMM" (full
 * month name) over "MMM" (abbreviated) for the date part. The time part comes from the locale's
 * short style, so it switches between 12-hour and 24-hour formats with the locale.
 */
fun Instant.formatTimestamp(fullMonth: Boolean): String {
    val time = atZone(ZoneId.systemDefault())
    return time.format(DateTimeFormatter.ofPattern(if (fullMonth) "MMMM d, yyyy" else "MMM d, yyyy", Locale.getDefault())) +
            " at " +
            time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault()))
}
