/*
 * Builds the gym schedule UI in Compose: a one-line summary card, the member or staff schedule
 * screen, a trainer's class roster screen, and the rows, sheets, week strip and chips they share.
 * ScheduleScreen and ClassRosterScreen each keep their data, error, notice, busy flag and open
 * sheet in remembered state holders. Each screen hands those holders to GymScreenContent2 or
 * GymScreenContent, which draws the list, and reads the same values itself to choose one sheet or
 * dialog by the type of `sheet`. Every change runs through a local `act`: it drops the call if a
 * change is already running, clears messages, closes the sheet, runs the request, stores the text
 * it returns as the notice, reloads and scrolls to the top. rememberScheduleLine fetches again
 * whenever the shared refresh counter changes.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.schedule.RowBooking as AttendeeRow
import com.ralnodor.app.feature.gym.GymAccount as GymStore
import com.ralnodor.app.feature.gym.GymClassRosterRoute
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.ui.AccentChip
import com.ralnodor.app.feature.gym.ui.ActionSheet
import com.ralnodor.app.feature.gym.ui.GymCard
import com.ralnodor.app.feature.gym.ui.GymScreen
import com.ralnodor.app.feature.gym.ui.GymSheet
import com.ralnodor.app.feature.gym.ui.RowChevron
import com.ralnodor.app.feature.gym.ui.RowPadding
import com.ralnodor.app.feature.gym.ui.Choice as SheetAction
import com.ralnodor.app.ui.components.ConfirmDialog
import com.ralnodor.app.ui.components.pressable
import errors.isCancellation
import com.ralnodor.app.feature.gym.schedule.ScheduleState.Companion.refreshCounter as scheduleVersion
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.formatDateTime as whenLabel
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.formatTimeDefault as clockTime
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.appointmentSummary as appointmentDetail
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.statusLabel
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.parseDate
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.localDateIn as dateOf
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.formatDay as dayLabel
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.formatTime as timeLabel
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.durationLine as sessionDetail
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.capacityText as capacityLine
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.formatPrice as money
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.nameOr as shortName
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter.nameOrDefault as mentionName
import errors.userMessageFor as errorText
import icons.ForwardIcon
import icons.ScheduleIcon
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch
import theme.Shapes.card as CardShape
import theme.EvoType
import theme.LocalEvo
import theme.withWeight

/** One-line schedule summary (the member's next booking, or today's class count for staff), or null when there is nothing to show. */
@Composable
fun rememberScheduleLine(gymId: String, isStaff: Boolean): String? {
    // Keyed on gymId, so switching gyms resets the value to null and hides the card until the new
    // gym's schedule arrives.
    var schedule by remember(gymId) { mutableStateOf<GymSchedule?>(null) }
    // Any new value of the shared refresh counter restarts the effect below, so a change made
    // elsewhere shows up in this summary line.
    val version by scheduleVersion.collectAsStateWithLifecycle()
    // Restarting on a new gymId or version cancels a fetch still in flight before the new one
    // starts.
    LaunchedEffect(gymId, version) {
        try {
            // Asks for seven days with no start date, the same call ScheduleScreen.load makes when
            // no week is saved.
            schedule = ScheduleServer.schedule(gymId, null, 7)
        } catch (e: Exception) {
            // Cancellation is rethrown so the effect can stop. Any other failure is swallowed, and
            // the last good schedule stays (or null, which keeps the card hidden).
            if (isCancellation(e)) throw e
        }
    }
    // Null until the first fetch succeeds, and the card stays hidden until then.
    val s = schedule ?: return null
    // The member line is used only when neither the caller nor the server marks the user as staff.
    // Either flag alone switches to the staff count.
    if (!isStaff && !s.isStaff) {
        // A member with no classes to book, no personal training and no bookings gets no card at
        // all.
        if (!s.hasClasses && !s.ptOn && s.mine.isEmpty()) return null
        val locale = Locale.getDefault()
        // Uses the first entry of `mine` as it arrives, with no sorting here. With no bookings the
        // line invites a booking instead.
        val next = s.mine.firstOrNull() ?: return "Book a class"
        // For a booking named Spin, this gives "Spin · " followed by whenLabel's rendering of its
        // start in the gym's zone, relative to the schedule's day.
        var line = "${next.name} · ${whenLabel(next.startsAt, s.zone, s.day, locale)}"
        // A waitlisted booking with position 3 reads "Waitlist #3 · Spin · …". A missing position
        // is shown as 1.
        if (next.status == "waitlist") line = "Waitlist #${next.position ?: 1} · $line"
        return line
    }
    // Counts sessions dated on the schedule's own `today` that are not cancelled. Cancelled
    // classes drop out of the number.
    val today = s.sessions.count { it.date == s.today && !it.cancelled }
    // Singular and plural are spelled out: 0 gives "No classes today", 1 gives "Today: 1 class"
    // and 4 gives "Today: 4 classes".
    return when (today) {
        0 -> "No classes today"
        1 -> "Today: 1 class"
        else -> "Today: $today classes"
    }
}

/** Chip style for a booking status. */
fun statusChipKind(status: String?): ChipKind = when (status) {
    "booked", "attended" -> ChipKind.Strong
    "no_show" -> ChipKind.Bad
    else -> ChipKind.Quiet
}

/** Member picker: every word of the query must appear in the name; at most 30 shown. */
@Composable
fun AddMemberSheet(
    members: ArrayList<Pair<String, String>>,
    onPick: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    val evo = LocalEvo.current
    var query by remember { mutableStateOf("") }
    // Splits the query on single spaces and drops blank pieces, so "  ann  lee " becomes ["ann",
    // "lee"]. An empty query gives no words, and `all` over no words is true, so every member
    // passes.
    val words = query.lowercase(Locale.ROOT).split(" ").filter { !it.isBlank() }
    // Each word only has to occur somewhere in the lowercased name, in any order: "lee ann"
    // matches "Ann Lee". Sorting comes before the cap of 30, so the first 30 matches in
    // case-insensitive name order are the ones kept.
    val shown = members
        .filter { (_, name) -> words.all { name.lowercase(Locale.ROOT).contains(it) } }
        .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.second })
        .take(30)
    // The field and rows are items of the sheet's list, so the search box scrolls with the
    // results.
    GymSheet(title = "Add member", onDismiss = onDismiss) {
        item {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Shown both when the query matches nobody and when the member list passed in is empty.
        if (shown.isEmpty()) item { MutedNote("No matching members.") }
        // A tap hands back the id and display name but does not dismiss the sheet. The caller
        // closes it by changing or clearing its own sheet state.
        items(shown) { (userId, name) ->
            Row(
                modifier = Modifier.fillMaxWidth().pressable(onClick = { onPick(userId, name) }).padding(RowPadding),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                InitialsAvatar(name)
                Text(name, color = evo.ink, style = EvoType.body)
            }
        }
    }
}

/**
 * A staff appointment row: start time in a fixed column, then name, summary, no-show count and
 * optional tags. The whole row is merged into one button for accessibility.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AppointmentRow(appointment: Appointment, zone: ZoneId, onClick: () -> Unit) {
    val evo = LocalEvo.current
    Row(
        modifier = Modifier.fillMaxWidth().pressable(onClick = onClick)
            .semantics(mergeDescendants = true) { role = Role.Button }
            .padding(RowPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The fixed 74 dp time column keeps names aligned from row to row. The 1 dp top padding
        // lines the time up with the larger title beside it.
        Text(
            clockTime(appointment.startsAt, zone),
            modifier = Modifier.width(74.dp).padding(top = 1.dp),
            color = evo.ink,
            style = EvoType.body.withWeight(FontWeight.W600),
        )
        // weight(1f) gives the text column all width left after the time column.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(appointment.name, color = evo.ink, style = EvoType.title.withWeight(FontWeight.W600))
            Text(appointmentDetail(appointment), color = evo.muted, style = EvoType.caption)
            NoShowLine(appointment.noShows)
            // Unpriced appointments get no paid tag at all, not a "Not paid" one.
            val paidLabel = if (appointment.isPriced) (if (appointment.paid) "Paid" else "Not paid") else null
            // Only attended and no-show get a tag. Booked, or any other status, adds nothing.
            val statusLabel = when (appointment.status) {
                "attended" -> "Attended"
                "no_show" -> "No-show"
                else -> null
            }
            // listOfNotNull drops the absent tags, and the FlowRow is skipped when neither tag
            // applies, so no empty gap is left.
            val tags = listOfNotNull(paidLabel, statusLabel)
            if (tags.isNotEmpty()) {
                FlowRow(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Both tags use the quiet chip style whatever their meaning.
                    tags.forEach { StatusChip(it, ChipKind.Quiet) }
                }
            }
        }
    }
}

/** Confirms a class cancellation; the optional note goes out with it. */
@Composable
fun CancelClassSheet(message: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // The note lives only while the sheet is composed. Closing and reopening the sheet starts it
    // empty again.
    var note by remember { mutableStateOf("") }
    // The dismiss button is labelled "Keep it" because dismissing leaves the class as it is.
    GymSheet(title = "Cancel this class", onDismiss = onDismiss, dismissLabel = "Keep it") {
        item { Text(message, style = EvoType.body) }
        item {
            OutlinedTextField(
                value = note,
                onValueChange = { note = it },
                label = { Text("Note") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        item {
            // Surrounding whitespace is trimmed before the note is handed over, so a blank note
            // arrives as "".
            Button(onClick = { onConfirm(note.trim()) }, modifier = Modifier.fillMaxWidth()) { Text("Cancel class") }
        }
    }
}

/** Trainer's tap-through on a class: the roster with per-attendee marking. */
@Composable
fun ClassRosterScreen(
    nav: NavController,
    gymId: String,
    sessionId: String,
) {
    val evo = LocalEvo.current
    // Requests started by `act` run in this scope, so leaving the screen cancels them.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val api = ScheduleServer
    // The gym store's per-gym member lists are read in the Add member branch to offer candidates.
    val gym by GymStore.state.collectAsStateWithLifecycle()

    // The states the first commit's roster body (GymScreenContent) reads: the roster, the problem,
    // the words of the last change (the first commit's actions return them), the sheet and busy.
    val rosterState = remember { mutableStateOf<ClassRoster?>(null) }
    // Each value has a holder passed to GymScreenContent and a delegate used here. Both wrap the
    // same state, so a write on either side is seen by the other.
    var roster by rosterState
    val errorState = remember { mutableStateOf("") }
    var error by errorState
    val noticeState = remember { mutableStateOf("") }
    var notice by noticeState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    // The `when` near the end picks which sheet or dialog to show from the type of this value.
    // Null shows none.
    val sheetState = remember { mutableStateOf<ScheduleSlot?>(null) }
    var sheet by sheetState

    // A failed roster fetch only sets the error and keeps the last roster shown. The error is
    // never cleared here; `act` clears it before each change.
    suspend fun load() {
        try {
            roster = api.roster(gymId, sessionId)
        } catch (e: Exception) {
            if (isCancellation(e)) throw e
            // errorText turns the exception into the text shown as the problem at the top of the
            // list.
            error = errorText(e)
        }
        // Add member offers the gym's roster, loaded with the class roster as the members screens load it.
        GymStore.refreshRoster(gymId)
    }

    /** Run a change against the API, say what it did, then reload the roster. */
    fun act(block: suspend () -> String) {
        // A second tap while a change is running is dropped, not queued.
        if (busy) return
        busy = true
        error = ""
        // Clearing both messages first means the list shows only the outcome of this change.
        notice = ""
        // The sheet closes before the request starts, so a failure surfaces as the problem at the
        // top of the list, not inside the sheet.
        sheet = null
        // Launched so the sheet's click handler returns at once. The busy flag keeps the buttons
        // from starting a second request.
        scope.launch {
            try {
                // The block's returned text becomes the notice only after the request succeeds. A
                // failure skips the reload and goes to the catch.
                notice = block()
                load()
                // Scrolls to the top so the notice and the refreshed header are visible.
                listState.animateScrollToItem(0)
            } catch (e: Exception) {
                if (isCancellation(e)) throw e
                error = errorText(e)
            } finally {
                // In finally, so busy is cleared after success, failure and cancellation alike.
                busy = false
            }
        }
    }

    // Adds one sheet action that sets the booking to `status` through `act`. It passes false as
    // SheetAction's second argument, where the remove actions pass true.
    fun MutableList<SheetAction>.mark(booking: RosterBooking, label: String, status: String) {
        add(SheetAction(label, false) { act(`ScheduleScreensKt$ClassRosterScreen$5$set$1$1`(api, gymId, booking, status, null)) })
    }

    // Loads once per gym and session. Later loads come from `act` and from whatever
    // GymScreenContent does with the shared holders.
    LaunchedEffect(gymId, sessionId) { load() }

    val r = roster
    // Until the roster arrives, the device zone stands in for the gym's, and `today` is computed
    // in that zone.
    val zone = r?.zone ?: ZoneId.systemDefault()
    val today = LocalDate.now(zone)
    // "Schedule" is the title until the roster and its session name arrive.
    val title = r?.session?.name ?: "Schedule"

    // The holders are passed with an unchecked cast to MutableState<Any?>, so GymScreenContent can
    // both read and write them.
    GymScreen(title = title, onBack = { nav.popBackStack() }) {
        // The first commit's body: pull to refresh, the notice and problem, the class's header
        // (time, capacity, or cancelled with its note), its note, who is booked and waiting (a tap
        // opens their sheet), and Add member / Cancel this class.
        @Suppress("UNCHECKED_CAST")
        GymScreenContent(
            gymId, sessionId, listState, r, zone, today, evo, rosterState, errorState as MutableState<Any?>,
            noticeState as MutableState<Any?>, busyState as MutableState<Any?>, sheetState as MutableState<Any?>,
        )
    }

    // Every sheet below needs the roster, so nothing is shown before it loads.
    if (r == null) return
    val rosterSession = r.session
    when (val current = sheet) {
        is AttendeeRow -> {
            // For example, a waitlisted booking at position 2 gets the subtitle "Waitlist #2".
            // Booked attendees get no subtitle.
            val booking = current.booking
            val subtitle = if (booking.isWaiting) "Waitlist #${booking.position ?: 1}" else null
            // A waiting person can be moved into the class or removed. A booked person is offered
            // every status except the current one: someone already attended sees "Mark no-show",
            // "Back to booked" and remove.
            val actions = buildList<SheetAction> {
                if (booking.isWaiting) {
                    mark(booking, "Move into class", "booked")
                    // Removing does not call the server here. It swaps this sheet for the Remove
                    // confirmation.
                    add(SheetAction("Remove from waitlist", true) { sheet = Remove(booking) })
                } else {
                    if (booking.status != "attended") mark(booking, "Mark attended", "attended")
                    if (booking.status != "no_show") mark(booking, "Mark no-show", "no_show")
                    if (booking.status != "booked") mark(booking, "Back to booked", "booked")
                    add(SheetAction("Remove from class", true) { sheet = Remove(booking) })
                }
            }
            ActionSheet(booking.name, subtitle, actions, onDismiss = { sheet = null })
        }
        is Remove -> {
            val booking = current.booking
            // shortName picks between the first name and the full name, and mentionName shapes
            // that for use inside a sentence.
            val who = shortName(booking.firstName, booking.name)
            val title = if (booking.isWaiting) {
                "Take ${mentionName(who)} off the waitlist?"
            } else {
                "Take ${mentionName(who)} out of ${rosterSession.name}?"
            }
            // For a class that has ended, the waitlist dialog has no message at all.
            val message = if (booking.isWaiting) {
                if (!rosterSession.ended) "They’re told." else null
            } else {
                val ended = rosterSession.ended
                // Only the first entry of the roster's waiting list is named as moving in. For
                // example: "Ann is told, and Bo moves in from the waitlist and is told."
                val next = r.waiting.firstOrNull()
                val nextName = next?.let { shortName(it.firstName, it.name) }
                // The mention opens the sentence, so its first character is uppercased.
                val mention = mentionName(shortName(booking.firstName, booking.name)).replaceFirstChar { it.uppercase() }
                when {
                    ended -> "This class is over, so nobody is told."
                    nextName != null -> "$mention is told, and $nextName moves in from the waitlist and is told."
                    else -> "$mention is told."
                }
            }
            // Confirming sends the whole Remove value through `act`. When that succeeds, the
            // reload shows the new roster.
            ConfirmDialog(
                title = title,
                message = message,
                confirmLabel = "Remove",
                onConfirm = { act(`ScheduleScreensKt$ClassRosterScreen$9$1$1`(api, gymId, current, null)) },
                cancelLabel = "Cancel",
                onDismiss = { sheet = null },
                destructive = true,
            )
        }
        // Members already in `bookings` are excluded by user id, so nobody is offered twice. Only
        // Active members of the gym's cached list are candidates.
        AddMember -> {
            val taken = r.bookings.map { it.userId }.toSet()
            val candidates = gym.rostersByGym[gymId].orEmpty()
                .filter { it.status == GymMemberStatus.Active }
                .map { it.userId to it.displayName }
                .filterTo(ArrayList()) { it.first !in taken }
            AddMemberSheet(
                members = candidates,
                onPick = { userId, name ->
                    if (rosterSession.isFull) {
                        sheet = FullMemberRef(userId, name)
                    } else {
                        act { bookForUser(name, api, gymId, sessionId, userId) }
                    }
                },
                onDismiss = { sheet = null },
            )
        }
        is FullMemberRef -> {
            // Each choice hands `act` a block built from the picked member, api, gymId and
            // sessionId. A tap closes this sheet through `act`.
            val actions = listOf(
                SheetAction("Add anyway", false) { act(`ScheduleScreensKt$ClassRosterScreen$13$1$1`(current, api, gymId, sessionId, null)) },
                SheetAction("Put on waitlist", false) { act(`ScheduleScreensKt$ClassRosterScreen$14$1$1`(current, api, gymId, sessionId, null)) },
            )
            ActionSheet("This class is full.", null, actions, onDismiss = { sheet = null })
        }
        CancelClass -> {
            val name = rosterSession.name
            val locale = Locale.getDefault()
            // Uses the session's own date string first and falls back to the date of its start
            // time in the gym's zone.
            val date = parseDate(rosterSession.date) ?: dateOf(rosterSession.startsAt, zone)
            val day = date?.let { dayLabel(it, locale) }
            // If neither date parses, the day is left empty and the message reads "Cancel Yoga on
            // ? Everyone booked is told."
            val message = "Cancel $name on ${day ?: ""}? Everyone booked is told."
            // The trimmed note from the sheet is carried into the request that `act` runs.
            CancelClassSheet(
                message = message,
                onConfirm = { note -> act(`ScheduleScreensKt$ClassRosterScreen$16$1$1`(api, gymId, sessionId, note, null)) },
                onDismiss = { sheet = null },
            )
        }
        // No sheet is open.
        null -> Unit
    }
}

/**
 * One class in the schedule list: start time, name and details, and on the right either a
 * Cancelled chip or the capacity line, with the member's own status.
 */
@Composable
fun SessionRow(session: ClassSession, zone: ZoneId, staffView: Boolean, onClick: () -> Unit) {
    val evo = LocalEvo.current
    // Members cannot tap a past or cancelled class. Staff can tap any class.
    val tappable = staffView || !(session.past || session.cancelled)
    Row(
        modifier = Modifier.fillMaxWidth()
            .then(if (tappable) Modifier.pressable(onClick = onClick) else Modifier)
            .alpha(if (session.past) 0.5f else 1f)
            .semantics(mergeDescendants = true) { role = Role.Button }
            .padding(RowPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            clockTime(session.startsAt, zone),
            modifier = Modifier.width(74.dp).padding(top = 1.dp),
            color = evo.ink,
            style = EvoType.body.withWeight(FontWeight.W600),
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(session.name, color = evo.ink, style = EvoType.title.withWeight(FontWeight.W600))
            Text(sessionDetail(session.minutes, session.coachName, session.groupName), color = evo.muted, style = EvoType.caption)
            // The cancel note is shown only for a cancelled class and only when it is not blank.
            if (session.cancelled) {
                session.cancelNote?.takeIf { !it.isBlank() }?.let {
                    Text(it, color = evo.muted, style = EvoType.caption)
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.End) {
            // A cancelled class shows only the chip. Capacity and the member's status are hidden.
            if (session.cancelled) {
                StatusChip("Cancelled", ChipKind.Bad)
            } else {
                // A full class draws its capacity in ink at weight 600, so it stands out from open
                // classes.
                Text(
                    capacityLine(session.booked, session.capacity, session.waitlist),
                    color = if (session.isFull) evo.ink else evo.muted,
                    textAlign = TextAlign.End,
                    style = EvoType.caption.withWeight(if (session.isFull) FontWeight.W600 else FontWeight.W400),
                )
                // Staff never see a personal status chip. For members, statusLabel returning null
                // means no chip.
                if (!staffView) {
                    statusLabel(session.myStatus, session.myPosition)?.let {
                        StatusChip(it, statusChipKind(session.myStatus))
                    }
                }
            }
        }
    }
}

/**
 * A member's sheet for one class: when, details, capacity and a single action button. The button
 * is disabled while a change is running.
 */
@Composable
fun SessionSheet(
    session: ClassSession,
    schedule: GymSchedule,
    busy: Boolean,
    onBook: () -> Unit,
    onCancel: () -> Unit,
    onWaitlist: () -> Unit,
    onDismiss: () -> Unit,
) {
    val evo = LocalEvo.current
    GymSheet(title = session.name, onDismiss = onDismiss, dismissLabel = "Close") {
        item {
            Text(whenLabel(session.startsAt, schedule.zone, schedule.day, Locale.getDefault()), color = evo.ink, style = EvoType.body)
        }
        item {
            Text(sessionDetail(session.minutes, session.coachName, session.groupName), color = evo.muted, style = EvoType.caption)
        }
        item {
            Text(capacityLine(session.booked, session.capacity, session.waitlist), color = evo.muted, style = EvoType.caption)
        }
        item {
            // Order matters. An existing booking or waitlist place always offers cancelling, even
            // when the class is full. Only a member with neither is offered the waitlist for a
            // full class, or a booking otherwise.
            when {
                session.myStatus == "booked" || session.myStatus == "waitlist" ->
                    Button(enabled = !busy, onClick = onCancel, modifier = Modifier.fillMaxWidth()) { Text("Cancel booking") }
                session.isFull ->
                    Button(enabled = !busy, onClick = onWaitlist, modifier = Modifier.fillMaxWidth()) { Text("Join waitlist") }
                else ->
                    Button(enabled = !busy, onClick = onBook, modifier = Modifier.fillMaxWidth()) { Text("Book") }
            }
        }
    }
}

/** A coach's personal-training openings on the given day. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CoachOpeningsCard(
    coach: PtOpenings.Coach,
    currency: String,
    zone: ZoneId,
    day: LocalDate,
    busy: Boolean,
    onPick: (String) -> Unit,
) {
    val evo = LocalEvo.current
    // Keeps only the slots whose start falls on `day` in the gym's zone. A slot whose date cannot
    // be read gives null, never equals `day`, and is dropped.
    val slots = coach.slots.filter { dateOf(it, zone) == day }
    GymCard {
        Text(coach.name, color = evo.ink, style = EvoType.title.withWeight(FontWeight.W600))
        // The price line is shown only for a positive price. A null or zero price shows nothing.
        coach.priceCents?.takeIf { it > 0L }?.let {
            Text(money(it, currency), color = evo.muted, style = EvoType.caption)
        }
        // With no slots on this day the card still shows the coach's name, with an empty row of
        // buttons.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // onPick receives the raw slot string, not a parsed time.
            slots.forEach { slot ->
                OutlinedButton(enabled = !busy, onClick = { onPick(slot) }) { Text(clockTime(slot, zone)) }
            }
        }
    }
}

/**
 * One day in the week strip: a narrow weekday letter, the day number and a dot under today.
 * Disabled days are faded and ignore taps.
 */
@Composable
fun DayCell(
    date: LocalDate,
    today: LocalDate,
    isSelected: Boolean,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val evo = LocalEvo.current
    Column(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.35f)
            .clip(RoundedCornerShape(12.dp))
            .background(if (isSelected) evo.selected else Color.Transparent)
            .semantics { selected = isSelected }
            .pressable(enabled = enabled, onClick = onClick)
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault()),
            color = if (isSelected) evo.onSelected else evo.muted,
            style = EvoType.micro.withWeight(FontWeight.W600),
        )
        Text(
            date.dayOfMonth.toString(),
            color = if (isSelected) evo.onSelected else if (date == today) evo.accent else evo.ink,
            style = EvoType.title.withWeight(FontWeight.W600),
        )
        // Dot marking today.
        Box(
            Modifier.size(4.dp).clip(CircleShape).background(
                if (date != today) Color.Transparent else if (isSelected) evo.onSelected else evo.accent,
            ),
        )
    }
}

/** Week header with previous/next arrows and the seven day cells. */
@Composable
fun WeekStrip(
    first: LocalDate,
    today: LocalDate,
    lastDay: LocalDate,
    selected: LocalDate,
    onSelect: (LocalDate) -> Unit,
    onWeek: (LocalDate) -> Unit,
) {
    val evo = LocalEvo.current
    // Going back is allowed only while the week starts after today, so the strip never shows a
    // week starting before today.
    val canGoBack = first.isAfter(today)
    // Going forward is allowed only if the next week's first day is on or before lastDay. If
    // lastDay is first+6, first+7 lies past it and the arrow is disabled.
    val canGoForward = !first.plusDays(7).isAfter(lastDay)

    @Composable
    fun ArrowButton(icon: ImageVector, label: String, enabled: Boolean, onClick: () -> Unit) {
        // The 44 dp round target is larger than the 24 dp icon, which makes the arrow easier to
        // hit.
        Box(
            modifier = Modifier.size(44.dp).clip(CircleShape).pressable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                icon,
                contentDescription = label,
                modifier = Modifier.size(24.dp),
                tint = if (enabled) evo.accent else evo.muted.copy(alpha = 0.4f),
            )
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(top = 8.dp, bottom = 4.dp)
            .clip(CardShape)
            .background(evo.card)
            .padding(horizontal = 6.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            ArrowButton(app.icons.c_2.e(), "Previous week", canGoBack) {
                // Steps back seven days but never before today. If the week starts at today+3,
                // going back starts it at today, not today−4.
                onWeek(maxOf(first.minusDays(7), today))
            }
            val locale = Locale.getDefault()
            // Abbreviated months come out as "MMM d". Dots are removed because some locales write
            // abbreviated months with a trailing period.
            val formatter = DateTimeFormatter.ofPattern("MMM d", locale)
            val range = "${formatter.format(first).replace(".", "")} to ${formatter.format(first.plusDays(6)).replace(".", "")}"
            Text(
                range,
                modifier = Modifier.weight(1f),
                color = evo.ink,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = EvoType.body.withWeight(FontWeight.W600),
            )
            ArrowButton(ForwardIcon, "Next week", canGoForward) { onWeek(first.plusDays(7)) }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Always seven cells, offsets 0 to 6 from `first`. Days after lastDay are shown but
            // disabled.
            for (offset in 0L..6L) {
                val day = first.plusDays(offset)
                DayCell(
                    date = day,
                    today = today,
                    isSelected = day == selected,
                    enabled = !day.isAfter(lastDay),
                    modifier = Modifier.weight(1f),
                    onClick = { onSelect(day) },
                )
            }
        }
    }
}

/**
 * A card with a bold title and an optional muted body line.
 */
@Composable
fun InfoCard(title: String, body: String? = null) {
    val evo = LocalEvo.current
    GymCard {
        Text(title, color = evo.ink, style = EvoType.body.withWeight(FontWeight.W600))
        if (body != null) Text(body, color = evo.muted, style = EvoType.caption)
    }
}

/** Tappable "Schedule" card; hidden when there is no schedule line to show. */
@Composable
fun ScheduleCard(gymId: String, isStaff: Boolean, onOpen: () -> Unit) {
    // Returns before drawing anything when there is no line, so the card takes no space at all.
    val line = rememberScheduleLine(gymId, isStaff) ?: return
    val evo = LocalEvo.current
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(CardShape)
            .background(evo.card)
            .pressable(onClick = onOpen)
            .semantics(mergeDescendants = true) { role = Role.Button }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null because the row merges its text into one button, and the
        // title already names it.
        Icon(ScheduleIcon, contentDescription = null, modifier = Modifier.size(24.dp), tint = evo.accent)
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text("Schedule", color = evo.ink, style = EvoType.headline.withWeight(FontWeight.W700))
            Text(line, color = evo.muted, overflow = TextOverflow.Ellipsis, maxLines = 2, style = EvoType.body)
        }
        RowChevron()
    }
}

/** Circle with the first and last initials of a name, "?" when it has none. */
@Composable
fun InitialsAvatar(name: String) {
    // Splits on single spaces and drops blanks. "Ann Marie Lee" gives "AL", "cher" gives "C", and
    // an empty or all-space name gives "?".
    val words = name.split(' ').filter { !it.isBlank() }
    val initials = when {
        words.isEmpty() -> "?"
        words.size == 1 -> words.first().take(1)
        else -> words.first().take(1) + words.last().take(1)
    }.uppercase()
    Box(
        modifier = Modifier.size(38.dp).clip(CircleShape).background(LocalEvo.current.avatar),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            initials,
            color = Color.White,
            style = EvoType.label.withWeight(FontWeight.W700).copy(fontSize = 14.sp),
        )
    }
}

/**
 * A booking row for the member's own list. With coachFirst it puts the coach's name first, which
 * the personal-training sheet uses.
 */
@Composable
fun MyBookingRow(
    booking: MyBooking,
    schedule: GymSchedule,
    coachFirst: Boolean = false,
    onClick: () -> Unit,
) {
    val evo = LocalEvo.current
    Row(
        modifier = Modifier.fillMaxWidth().pressable(onClick = onClick)
            .semantics(mergeDescendants = true) { role = Role.Button }
            .padding(RowPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // With coachFirst, the title is the coach's name if it is not blank, else the booking
            // name. Without it, the title is always the booking name.
            val title = if (coachFirst) booking.coachName?.takeIf { !it.isBlank() } ?: booking.name else booking.name
            Text(title, color = evo.ink, style = EvoType.title.withWeight(FontWeight.W600))
            Text(whenLabel(booking.startsAt, schedule.zone, schedule.day, Locale.getDefault()), color = evo.ink, style = EvoType.body)
            // When the coach is already the title, the detail line leaves the coach out.
            Text(
                sessionDetail(booking.minutes, if (coachFirst) null else booking.coachName, null),
                color = evo.muted,
                style = EvoType.caption,
            )
            // A missing price counts as 0, which hides the payment line.
            val price = booking.priceCents ?: 0L
            // The "Pay at the gym" line appears only for an unpaid personal-training booking with
            // a positive price.
            if (booking.isPt && price > 0L && !booking.paid) {
                Text("${money(price, booking.currency)} · Pay at the gym", color = evo.muted, style = EvoType.caption)
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.End) {
            statusLabel(booking.status, booking.position)?.let { StatusChip(it, statusChipKind(booking.status)) }
            // The Paid chip is for personal-training bookings only. Class bookings never show it.
            if (booking.isPt && booking.paid) StatusChip("Paid", ChipKind.Strong)
        }
    }
}

@Composable
fun PtBookingSheet(booking: MyBooking, schedule: GymSchedule, onCancel: () -> Unit, onDismiss: () -> Unit) {
    val evo = LocalEvo.current
    GymSheet(title = "Personal training", onDismiss = onDismiss, dismissLabel = "Close") {
        // The row is shown for its content only, so its own click does nothing here.
        item { MyBookingRow(booking, schedule, coachFirst = true, onClick = {}) }
        item { TextButton(onClick = onCancel) { Text("Cancel session", color = evo.bad) } }
    }
}

/** No-shows in the last 90 days; shown in the warning colour from 3 on. */
@Composable
fun NoShowLine(count: Int) {
    // A zero or negative count returns before drawing, so no empty line is left.
    val text = when {
        count <= 0 -> null
        count == 1 -> "1 no-show in 90 days"
        else -> "$count no-shows in 90 days"
    } ?: return
    // Counts of 1 and 2 use the muted colour, and 3 or more use the warning colour.
    val color = if (count >= 3) LocalEvo.current.bad else LocalEvo.current.muted
    Text(text, color = color, style = EvoType.caption)
}

@Composable
fun AccentLabel(text: String, danger: Boolean = false) {
    val evo = LocalEvo.current
    Text(
        text,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
        color = if (danger) evo.bad else evo.accent,
        style = EvoType.body.withWeight(FontWeight.W600),
    )
}

@Composable
fun MutedNote(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier = modifier.padding(horizontal = 20.dp, vertical = 6.dp),
        color = LocalEvo.current.muted,
        style = EvoType.caption,
    )
}

/** A message across the list's width; [isProblem] draws it in the error colour (a load error). */
@Composable
fun highlightedLabel(text: String, isProblem: Boolean = false) {
    // Fills the width so a long message wraps across the list, not just around its text.
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp),
        color = if (isProblem) LocalEvo.current.error else LocalEvo.current.muted,
        style = EvoType.caption,
    )
}

/** [highlightedLabel] as decompiled Kotlin calls it by hand; bit 2 of [defaults] leaves [isProblem] at false. */
@JvmName("highlightedLabelByHand")
fun highlightedLabel(text: String, isProblem: Boolean, composer: Composer, changed: Int, defaults: Int) =
    drawComposable(composer, changed) { highlightedLabel(text, if (defaults and 2 != 0) false else isProblem) }

@Composable
fun ScheduleScreen(nav: NavController, gymId: String) {
    // Requests from `act` run in this scope and are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val api = ScheduleServer

    // The states the first commit's schedule body (GymScreenContent2) reads.
    val scheduleState = remember { mutableStateOf<GymSchedule?>(null) }
    var schedule by scheduleState
    val ptOpeningsState = remember { mutableStateOf<PtOpenings?>(null) }
    var ptOpenings by ptOpeningsState
    val appointmentsState = remember { mutableStateOf<AppointmentList?>(null) }
    var appointments by appointmentsState
    val errorState = remember { mutableStateOf("") }
    var error by errorState
    // The words of the last change (the first commit's actions return them).
    val noticeState = remember { mutableStateOf("") }
    var notice by noticeState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    val sheetState = remember { mutableStateOf<ScheduleTag?>(null) }
    var sheet by sheetState
    // The day and the week start are kept as ISO date strings and parsed back when used; an empty
    // week lets the server choose.
    val selectedDayState = rememberSaveable { mutableStateOf<String?>(null) }
    // Starts empty, so the first load lets the server pick the week.
    val weekStartState = rememberSaveable { mutableStateOf("") }
    var weekStart by weekStartState
    // The Personal training (staff: Appointments) tab rather than Classes.
    val ptTab = rememberSaveable { mutableStateOf(false) }

    /** Loads the week; staff also get appointments, members with PT on get coach openings. */
    suspend fun load() {
        // Any failure of the main schedule fetch keeps the old schedule and sets the error. Extras
        // that fail keep their old values.
        try {
            // An empty or unparsable saved weekStart lets the server choose the
            // week.
            val start = runCatching { LocalDate.parse(weekStart) }.getOrNull()
            val loaded = api.schedule(gymId, start, 7)
            // Staff get 14 days of appointments. Members with personal training on get coach
            // openings for the seven days from the loaded week's first day.
            if (loaded.isStaff) {
                appointments = runCatching { api.appointments(gymId, 14) }.getOrNull() ?: appointments
            } else if (loaded.ptOn) {
                ptOpenings = runCatching { api.openings(gymId, loaded.firstDay, 7) }.getOrNull() ?: ptOpenings
            }
            // The schedule is stored last, after its extras, and the error is cleared only on
            // success.
            schedule = loaded
            error = ""
        } catch (e: Exception) {
            if (isCancellation(e)) throw e
            error = errorText(e)
        }
    }

    /** Run a change against the API, say what it did, then reload the schedule. */
    fun act(block: suspend () -> String) {
        // Works like the roster screen's act: drops the call while busy, clears both messages and
        // closes the sheet before the request runs.
        if (busy) return
        busy = true
        error = ""
        notice = ""
        sheet = null
        scope.launch {
            try {
                // A reload runs only after the request succeeds. The notice then sits above the
                // refreshed list, and the list scrolls to it.
                notice = block()
                load()
                listState.animateScrollToItem(0)
            } catch (e: Exception) {
                if (isCancellation(e)) throw e
                error = errorText(e)
            } finally {
                // Cleared in finally, so a failed or cancelled change never leaves the buttons
                // disabled.
                busy = false
            }
        }
    }

    // A status change passes paid as null, so only one of status and paid is meant to change per
    // action.
    fun MutableList<SheetAction>.appointmentAction(
        appointment: Appointment,
        label: String,
        status: String? = null,
        paid: Boolean? = null,
    ) {
        // A paid toggle keeps the appointment's status.
        add(SheetAction(label, false) {
            act(`ScheduleScreensKt$ScheduleScreen$18$set$1$1`(api, gymId, appointment, status ?: appointment.status, paid, null))
        })
    }

    // Loads again each time the week start changes, including when GymScreenContent2 writes
    // weekStartState.
    LaunchedEffect(gymId, weekStart) { load() }

    val s = schedule
    // GymScreenContent2 returns a function, which is called at once with the screen's receiver.
    GymScreen(title = "Schedule", onBack = { nav.popBackStack() }) {
        // The first commit's body: the Classes / Personal training tabs, pull to refresh, the
        // notice and problem, then the staff's appointments, the member's sessions and coaches, or
        // the day's classes under the week strip with the cancel cut-off, and their empty states.
        @Suppress("UNCHECKED_CAST")
        GymScreenContent2(
            s, ptTab, gymId, weekStartState, listState, nav as androidx.navigation.NavHostController, errorState, selectedDayState,
            appointmentsState, ptOpeningsState, scheduleState, noticeState, sheetState as MutableState<Any?>, busyState,
        )(this)
    }

    // Every sheet below needs a loaded schedule. Before the first load none is shown.
    if (s == null) return
    val zone = s.zone
    when (val current = sheet) {
        is ClassItem -> {
            // Looks the class up again by id in the latest schedule, so capacity and the member's
            // status reflect the last reload. It falls back to the copy stored in the sheet if the
            // class is gone.
            val session = s.sessions.firstOrNull { it.id == current.session.id } ?: current.session
            SessionSheet(
                session = session,
                schedule = s,
                busy = busy,
                onBook = { act(`ScheduleScreensKt$ScheduleScreen$6$1$1`(api, gymId, current, null)) },
                onCancel = { sheet = GiveUpItem(current.session) },
                onWaitlist = { act(`ScheduleScreensKt$ScheduleScreen$6$1$1`(api, gymId, current, null)) },
                onDismiss = { sheet = null },
            )
        }
        is GiveUpItem -> {
            val name = current.session.name
            ConfirmDialog(
                title = "Give up your spot in $name?",
                confirmLabel = "Cancel booking",
                onConfirm = { act(`ScheduleScreensKt$ScheduleScreen$10$1$1`(api, gymId, current, null)) },
                cancelLabel = "Keep it",
                onDismiss = { sheet = null },
                destructive = true,
            )
        }
        is MyBookingItem -> {
            PtBookingSheet(
                booking = current.booking,
                schedule = s,
                onCancel = { sheet = CancelMine(current.booking) },
                onDismiss = { sheet = null },
            )
        }
        is CancelMine -> {
            // The title reads, for example, "Cancel your session with your coach on … at …?", with
            // "your coach" used when the coach's name is missing or blank.
            val startsAt = current.booking.startsAt
            val locale = Locale.getDefault()
            val coach = current.booking.coachName?.takeIf { !it.isBlank() } ?: "your coach"
            // If the start time's date cannot be read, the day is left empty in the title.
            val day = dateOf(startsAt, zone)?.let { dayLabel(it, locale) } ?: ""
            val time = timeLabel(startsAt, zone, locale)
            ConfirmDialog(
                title = "Cancel your session with $coach on $day at $time?",
                confirmLabel = "Cancel session",
                onConfirm = { act(`ScheduleScreensKt$ScheduleScreen$14$1$1`(api, gymId, current, null)) },
                cancelLabel = "Keep it",
                onDismiss = { sheet = null },
                destructive = true,
            )
        }
        is SlotItem -> {
            // The currency comes from the last openings load and is null if that load never
            // succeeded.
            BookPtSheet(
                coach = current.coach,
                slot = current.startsAt,
                currency = ptOpenings?.currency,
                zone = zone,
                day = s.day,
                onBook = { act(`ScheduleScreensKt$ScheduleScreen$16$1$1`(api, gymId, current, null)) },
                onDismiss = { sheet = null },
            )
        }
        is AppointmentItem -> {
            val appointment = current.appointment
            val subtitle = "${whenLabel(appointment.startsAt, zone, s.day, Locale.getDefault())} · ${appointmentDetail(appointment)}"
            // Offers every status except the current one, a paid toggle only for priced
            // appointments, Sell only when allowed, and cancel always last.
            val actions = buildList<SheetAction> {
                if (appointment.status != "attended") appointmentAction(appointment, "Mark attended", status = "attended")
                if (appointment.status != "no_show") appointmentAction(appointment, "Mark no-show", status = "no_show")
                if (appointment.status != "booked") appointmentAction(appointment, "Back to booked", status = "booked")
                if (appointment.isPriced) {
                    appointmentAction(
                        appointment,
                        if (appointment.paid) "Mark not paid" else "Mark paid",
                        paid = !appointment.paid,
                    )
                }
                if (appointment.canSell) {
                    add(SheetAction("Sell", false) {
                        // The sheet is closed before navigating, so it is not showing when the
                        // user comes back.
                        sheet = null
                        // The sell screen gets the member, the product and the session's day and time.
                        val sessionDay = dateOf(appointment.startsAt, zone)?.let { ScheduleFormatter.relativeDay(it, s.day) } ?: ""
                        nav.navigate(GymSellRoute(
                            gymId, memberId = appointment.userId, memberName = appointment.name,
                            memberFirst = appointment.firstName?.trim() ?: "", productId = appointment.productId,
                            productName = appointment.productName ?: "Personal training", appointmentId = appointment.id,
                            sessionWhen = sessionDay + " at " + clockTime(appointment.startsAt, zone),
                        ))
                    })
                }
                // Cancelling opens the CancelAppt confirmation, not a request.
                add(SheetAction("Cancel session", true) { sheet = CancelAppt(appointment) })
            }
            ActionSheet(appointment.name, subtitle, actions, onDismiss = { sheet = null })
        }
        is CancelAppt -> {
            val appointment = current.appointment
            val who = shortName(appointment.firstName, appointment.name)
            val startsAt = appointment.startsAt
            val locale = Locale.getDefault()
            val mention = mentionName(who)
            // As with the member's own cancel, an unreadable date leaves the day empty in the
            // title.
            val day = dateOf(startsAt, zone)?.let { dayLabel(it, locale) } ?: ""
            val time = timeLabel(startsAt, zone, locale)
            ConfirmDialog(
                title = "Cancel $mention’s session on $day at $time? They’re told.",
                confirmLabel = "Cancel session",
                onConfirm = { act(`ScheduleScreensKt$ScheduleScreen$20$1$1`(api, gymId, current, null)) },
                cancelLabel = "Keep it",
                onDismiss = { sheet = null },
                destructive = true,
            )
        }
        // No sheet is open.
        null -> Unit
    }
}

/**
 * A sheet that confirms a personal-training slot: coach, when, price and a Book button.
 */
@Composable
fun BookPtSheet(
    coach: PtOpenings.Coach,
    slot: String,
    currency: String?,
    zone: ZoneId,
    day: LocalDate,
    onBook: () -> Unit,
    onDismiss: () -> Unit,
) {
    val evo = LocalEvo.current
    GymSheet(title = "Personal training", onDismiss = onDismiss) {
        item { Text(coach.name, color = evo.ink, style = EvoType.title.withWeight(FontWeight.W600)) }
        item { Text(whenLabel(slot, zone, day, Locale.getDefault()), color = evo.ink, style = EvoType.body) }
        // The price line is added as an item only for a positive price. A null currency is passed
        // on to money as it is.
        coach.priceCents?.takeIf { it > 0L }?.let { price ->
            item { Text("${money(price, currency)} · Pay at the gym", color = evo.muted, style = EvoType.caption) }
        }
        // The Book button is not disabled while busy, unlike SessionSheet's buttons. A repeated
        // tap is dropped by `act`'s own busy check.
        item { Button(onClick = onBook, modifier = Modifier.fillMaxWidth()) { Text("Book") } }
    }
}

@Composable
fun StatusChip(text: String, kind: ChipKind) {
    val evo = LocalEvo.current
    // Strong uses AccentChip. Quiet and Bad share an outlined pill, since RoundedCornerShape(50)
    // rounds 50% of each side, and differ only in text colour.
    when (kind) {
        ChipKind.Strong -> AccentChip(text)
        else -> Text(
            text,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .border(1.dp, evo.line, RoundedCornerShape(50))
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = if (kind == ChipKind.Bad) evo.bad else evo.muted,
            style = EvoType.chip,
        )
    }
}
