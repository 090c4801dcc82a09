package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import theme.LocalAppColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.measurements.DatePickerDialog
import com.ralnodor.app.feature.gym.measurements.SectionLabel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter
import com.ralnodor.app.feature.gym.screens.ScreenSlot
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.GymSheet
import errors.ErrorChecks
import feedback.OutcomeFeedback
import java.time.ZoneId
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.GymTypography
import theme.LocalWodPalette

/**
 * The gym home's shifts card for staff at [gymId]: the viewer's open shift with a clock-out
 * button, or a clock-in button, and the words of the last tap; a tap on the card runs [onOpen].
 */
@Composable
fun GymShiftsCard(gymId: String, onOpen: () -> Unit) {
    val mine = remember(gymId) { mutableStateOf<MyShift?>(null) }
    val notices = remember(gymId) { mutableStateOf(emptyList<String>()) }
    val problem = remember(gymId) { mutableStateOf("") }
    val busy = remember(gymId) { mutableStateOf(false) }
    // The sheet open over the card (CardSheet.ClockOut or CardSheet.Pin) and the clock-out note typed in it.
    val sheet = remember(gymId) { mutableStateOf<Any?>(null) }
    val note = remember(gymId) { mutableStateOf<Any?>("") }
    val scope = rememberCoroutineScope()
    LaunchedEffect(gymId) {
        // A failed first load reaches here (loadCard rethrows) and shows as the card's problem.
        try {
            loadCard(ShiftsServer, gymId, mine)
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            problem.value = ShiftStateHolder.errorMessage(error)
        }
    }
    val palette = LocalWodPalette.current
    val shift = mine.value
    GymSection {
        Column(
            Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(horizontal = 20.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text("Shifts", color = palette.textPrimary, style = GymTypography.body)
            val open = shift?.open
            if (open != null) {
                Text(
                    "Clocked in at " + ScheduleFormatter.formatTime(open.clockIn, shift.zone, Locale.getDefault()) + ".",
                    color = palette.textSecondary,
                    style = GymTypography.caption,
                )
            }
            for (line in notices.value + listOfNotNull(problem.value.ifBlank { null })) {
                Text(line, color = palette.textSecondary, style = GymTypography.caption)
            }
        }
        if (shift != null) {
            Row(Modifier.padding(horizontal = 8.dp)) {
                TextButton(
                    enabled = !busy.value,
                    onClick = { clockTap(scope, shift, gymId, notices, problem, mine, busy, sheet) },
                ) { Text(if (shift.open != null) "Clock out" else "Clock in") }
                // The viewer's PIN for clocking in at the front desk.
                TextButton(enabled = !busy.value, onClick = ResetStateAction(sheet, 1)) {
                    Text(if (shift.hasPin) "Change PIN" else "Set PIN")
                }
            }
        }
    }
    val states = sheet.value as? CardSheet
    // The typed note or PIN goes to the card's tap; the sheet closes as it starts.
    when (if (states == null) 0 else ShiftsEnumSwitchMap.`$SwitchMap$com$ralnodor$app$feature$gym$shifts$CardSheet`[states.ordinal]) {
        1 -> GymSheet(title = "Clock out", onDismiss = ResetStateAction(sheet, 6)) {
            item { ScreenSlot(note, 5)(this, currentComposer, 0) }
            item {
                Button(
                    onClick = {
                        ShiftEntryConfirm(gymId, scope, busy as MutableState<Any?>, sheet, notices as MutableState<Any?>,
                            problem as MutableState<Any?>, mine as MutableState<Any?>, 0)(note.value as String?)
                        note.value = ""
                    },
                    enabled = !busy.value,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Clock out") }
            }
        }
        2 -> PinSheet(
            if (shift?.hasPin == true) "Change your PIN" else "Set your PIN",
            ShiftEntryConfirm(gymId, scope, busy as MutableState<Any?>, sheet, notices as MutableState<Any?>,
                problem as MutableState<Any?>, mine as MutableState<Any?>, 1),
            ResetStateAction(sheet, 6),
        )
    }
}

/** Clocks [shift]'s viewer in, or opens the clock-out sheet for its note while a shift is open. */
private fun clockTap(
    scope: CoroutineScope,
    shift: MyShift,
    gymId: String,
    notices: MutableState<List<String>>,
    problem: MutableState<String>,
    mine: MutableState<MyShift?>,
    busy: MutableState<Boolean>,
    sheet: MutableState<Any?>,
) {
    if (shift.open != null) {
        ResetStateAction(sheet, 0)()
        return
    }
    busy.value = true
    scope.launch {
        runCardAction(
            `ShiftsScreensKt$GymShiftsCard$2$1$4$1$1`(ShiftsServer, gymId, shift.zone, null),
            notices, problem, ShiftsServer, gymId, mine, busy,
        )
    }
}

/** The card's clock-in tap: its words (the clock-in time in [zone]). */
class `ShiftsScreensKt$GymShiftsCard$2$1$4$1$1`(
    private val backend: ShiftApi,
    private val gymId: String,
    private val zone: ZoneId,
    completion: Continuation<*>?,
) : suspend () -> List<String> {
    override suspend fun invoke(): List<String> = clockInMessages(backend, gymId, zone)
}

/** The card's clock-out tap with [note]: its words (a null note is sent as empty). */
class `ShiftsScreensKt$GymShiftsCard$3$1$1`(
    private val backend: ShiftApi,
    private val gymId: String,
    private val note: String?,
    completion: Continuation<*>?,
) : suspend () -> List<String> {
    override suspend fun invoke(): List<String> = clockOutMessages(backend, gymId, note.orEmpty())
}

/** An owner's PIN entry on the card: saves [pin] and gives its words. */
class `ShiftsScreensKt$GymShiftsCard$5$1$1`(
    private val backend: ShiftApi,
    private val gymId: String,
    private val pin: String?,
    completion: Continuation<*>?,
) : suspend () -> List<String> {
    override suspend fun invoke(): List<String> = pinSavedMessages(backend, gymId, pin.orEmpty())
}

/** [GymShiftsCard] as decompiled Kotlin calls it (Java calls the composable's own form). */
@JvmName("GymShiftsCardByHand")
fun GymShiftsCard(gymId: String, onOpen: () -> Unit, composer: Composer, changed: Int) {
    drawComposable(composer, changed) { GymShiftsCard(gymId, onOpen) }
}

internal suspend fun save(
    call: suspend () -> Unit,
    said: String,
    asking: MutableState<String?>,
    notice: MutableState<String?>,
    problem: MutableState<String?>,
    backend: ShiftApi,
    gymId: String,
    fromText: MutableState<String>,
    toText: MutableState<String>,
    data: MutableState<GymShifts?>,
    listState: LazyListState,
    formProblem: MutableState<String?>,
    busy: MutableState<Boolean>
) {
    try {
        try {
            call()
            OutcomeFeedback.report(0)
            asking.value = null
            notice.value = said
            problem.value = ""
            // The save already succeeded, so a failed reload or scroll is swallowed rather than
            // reported as a form error.
            runCatching { loadShifts(backend, gymId, fromText, toText, data, problem, true) }
            ShiftStateHolder.pendingCount.value += 1
            runCatching { listState.scrollToItem(0) }
        } catch (error: Exception) {
            // Cancellation, direct or wrapped, propagates instead of showing as a form error.
            if (error is CancellationException) throw error
            val cause = error.cause
            if (cause != null && cause !== error && ErrorChecks.isCancellation(cause)) throw error
            OutcomeFeedback.report(1)
            // A blank error message falls back to a generic prompt.
            formProblem.value = ShiftStateHolder.errorMessage(error).ifBlank { "That didn’t work. Try again." }
        }
    } finally {
        // Runs on success, on a form error and on rethrown cancellation, so busy is always
        // cleared.
        clearBusy(busy)
    }
}

/** Ends the running save: the form can be used again. */
private fun clearBusy(busy: MutableState<Boolean>) {
    busy.value = false
}

/**
 * The sheet that sets the viewer's clock-in PIN: [title] heads it, the PIN field takes four digits
 * and Save, enabled at exactly four, hands them to [onSave]; [onDismiss] closes it.
 */
@Composable
fun PinSheet(title: String, onSave: (String) -> Unit, onDismiss: () -> Unit) {
    val pin = remember { mutableStateOf<Any?>("") }
    val focus = remember { FocusRequester() }
    GymSheet(title = title, onDismiss = onDismiss) {
        item { ShiftsSectionLambda(focus, pin, 1)(this, currentComposer, 0) }
        item {
            Button(
                onClick = { onSave(pin.value as String) },
                enabled = (pin.value as String).length == 4,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Save") }
        }
    }
}

/**
 * The staff shifts screen for [gymId]: the staff totals and the shifts of the loaded range, with
 * reload and the Excel export of that range; owners add shifts, and a shift's tap opens its fix.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ShiftsScreen(nav: NavHostController, gymId: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Blank dates let the server pick the current pay period; loadShifts mirrors the range back.
    val fromText = remember(gymId) { mutableStateOf("") }
    val toText = remember(gymId) { mutableStateOf("") }
    val data: MutableState<GymShifts?> = remember(gymId) { mutableStateOf(null) }
    val problem: MutableState<String?> = remember(gymId) { mutableStateOf(null) }
    val isSharing = remember { mutableStateOf(false) }
    // The add or fix sheet (Idle: a new shift), its form problem, the save running, the last words.
    val sheet = remember { mutableStateOf<Any?>(null) }
    val formProblem = remember { mutableStateOf<Any?>(null) }
    val notice = remember { mutableStateOf<Any?>(null) }
    val busy = remember { mutableStateOf(false) }
    val acting = remember { mutableStateOf<Any?>(null) }
    val listState = rememberLazyListState()

    // A picked pay period sets the range (PeriodsSectionLambda's pick); the range shown is the range loaded.
    LaunchedEffect(gymId, fromText.value, toText.value) {
        loadShifts(ShiftsServer, gymId, fromText, toText, data, problem, clearProblem = true)
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { nav.popBackStack() }) { Text("Back") }
            Text("Staff hours", Modifier.weight(1f).padding(top = 12.dp))
            TextButton(onClick = {
                scope.launch { reloadShifts(ShiftsServer, gymId, fromText, toText, data, problem) }
            }) { Text("Reload") }
            val loaded = data.value
            // Export needs loaded shifts, and one export at a time.
            TextButton(
                enabled = loaded != null && !isSharing.value,
                onClick = {
                    if (loaded != null) {
                        isSharing.value = true
                        scope.launch { shareShiftsExcel(context, loaded, problem, isSharing) }
                    }
                },
            ) { Text("Excel") }
        }
        problem.value?.takeIf { it.isNotBlank() }?.let { Text(it, Modifier.padding(16.dp)) }
        (notice.value as String?)?.takeIf { it.isNotBlank() }?.let { Text(it, Modifier.padding(16.dp)) }
        val shifts = data.value
        if (shifts == null) {
            if (problem.value == null) CircularProgressIndicator(Modifier.padding(24.dp))
        } else {
            // The owner closes the pay period on screen, or reopens the closed ones.
            val shown = shifts.periods.firstOrNull { it.from == shifts.from && it.to == shifts.to }
            if (shifts.isOwner && shown != null) {
                TextButton(
                    enabled = acting.value == null,
                    onClick = ShiftsScreenAction(
                        gymId, if (shown.closed) shifts else ClosePeriodAction(shown), scope, notice, problem, fromText, toText,
                        data, acting, sheet, listState, if (shown.closed) 2 else 1,
                    ) as () -> Unit,
                    modifier = Modifier.padding(horizontal = 8.dp),
                ) { Text(if (shown.closed) "Reopen pay period" else "Close pay period") }
            }
            // The first commit's shifts body: the pay period card, who is on now, the hours and the
            // shifts (Add shift for owners), with pull to refresh. The range, the data and its
            // problem are the screen's; the section's states are the screen's add and fix sheet.
            with(
                GymScreenContent(
                    shifts, gymId, fromText as MutableState<LocalDate>, toText as MutableState<LocalDate>, listState,
                    LocalAppColors.current, problem as MutableState<String>, data as MutableState<Shift?>,
                    notice as MutableState<Int>, sheet as MutableState<PayPeriod?>, busy, formProblem as MutableState<Int>,
                ),
            ) { Content() }
        }
    }
    val loaded = data.value
    val editing = sheet.value
    if (loaded != null && (editing == Idle || editing is FixShiftAction)) {
        val fixing = editing as? FixShiftAction
        ShiftEditor(
            fixing?.shift, loaded.staff, loaded.zone, loaded.day, formProblem.value as String? ?: "", busy.value,
            if (fixing == null) {
                AddShiftAction(
                    gymId, scope, sheet, notice, problem as MutableState<Any?>, fromText as MutableState<Any?>,
                    toText as MutableState<Any?>, data as MutableState<Any?>, formProblem, busy as MutableState<Any?>, listState,
                )
            } else {
                // The fix's save, as SaveShiftLambda makes it.
                { _, start, end, note ->
                    saveShift(scope, sheet, notice, problem, fromText, toText, gymId, data, formProblem, busy, listState,
                        "Saved.", saveShiftBlock(ShiftsServer, gymId, fixing, start, end, note))
                }
            },
            onDelete = {
                val action = DeleteShiftAction(fixing!!.shift)
                launchShiftsAction(scope, notice, problem, fromText, toText, gymId, data, acting, sheet, listState,
                    `ShiftsScreensKt$ShiftsScreen$12$1$1`(ShiftsServer, gymId, action, null))
            },
            onDismiss = { sheet.value = null },
        )
    }
}

/**
 * The sheet that adds a shift (no [shift]: one of [staff] is picked first) or fixes [shift]: its
 * start and optional end, each a day (up to [today]) and a time in [zone], and a note. [problem]
 * shows at the top when not blank. Save, off while [busy] and for a locked shift, hands the staff
 * id (null when fixing), start, end and note (blank as null) to [onSave]; a shift being fixed can
 * be deleted with [onDelete]; [onDismiss] closes the sheet.
 */
@Composable
fun ShiftEditor(
    shift: Shift?,
    staff: List<StaffPerson>,
    zone: ZoneId,
    today: LocalDate,
    problem: String,
    busy: Boolean,
    onSave: (String?, Instant, Instant?, String?) -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
) {
    val palette = LocalWodPalette.current
    val readOnly = shift?.locked == true
    val clockIn = ScheduleFormatter.parseInstant(shift?.clockIn)?.atZone(zone)
    val clockOut = ScheduleFormatter.parseInstant(shift?.clockOut)?.atZone(zone)
    val selectedId = remember(shift) { mutableStateOf<String?>(null) }
    val startDay = remember(shift) { mutableStateOf(clockIn?.toLocalDate() ?: today) }
    val startTime = remember(shift) { mutableStateOf((clockIn?.toLocalTime() ?: LocalTime.now(zone)).withSecond(0).withNano(0)) }
    val endDay = remember(shift) { mutableStateOf(clockOut?.toLocalDate() ?: startDay.value) }
    val endTime = remember(shift) { mutableStateOf(clockOut?.toLocalTime()?.withSecond(0)?.withNano(0)) }
    val note = remember(shift) { mutableStateOf(shift?.note.orEmpty()) }
    val picking = remember { mutableStateOf<Picking?>(null) }
    val title = if (shift == null) "Add shift" else shift.name
    GymSheet(title = title, onDismiss = onDismiss) {
        if (problem.isNotEmpty()) item { Text(problem, color = palette.warning, style = GymTypography.caption) }
        if (shift == null) {
            items(staff) { person ->
                val picked = selectedId.value == person.userId
                Text(
                    if (picked) "✓  " + person.name else person.name,
                    Modifier.fillMaxWidth().clickable { selectedId.value = person.userId }.padding(vertical = 8.dp),
                    color = palette.textPrimary,
                    style = GymTypography.body,
                )
            }
        } else if (shift.needsFix) {
            item { Text("They didn’t clock out. Type when they left.", color = palette.warning, style = GymTypography.caption) }
        }
        item {
            ShiftTimeRow("Start", startDay.value, startTime.value, readOnly, { picking.value = Picking.StartDay }) {
                picking.value = Picking.StartTime
            }
        }
        item {
            ShiftTimeRow("End", endDay.value, endTime.value, readOnly, { picking.value = Picking.EndDay }) {
                picking.value = Picking.EndTime
            }
        }
        item {
            OutlinedTextField(
                value = note.value,
                onValueChange = { note.value = it },
                enabled = !readOnly,
                placeholder = { Text("Note") },
                maxLines = 3,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        item {
            Button(
                onClick = {
                    val start = ZonedDateTime.of(startDay.value, startTime.value, zone).toInstant()
                    val end = endTime.value?.let { ZonedDateTime.of(endDay.value, it, zone).toInstant() }
                    onSave(selectedId.value, start, end, note.value.trim().ifEmpty { null })
                },
                // A new shift needs its staff member picked first.
                enabled = !busy && !readOnly && (shift != null || selectedId.value != null),
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Save") }
        }
        if (shift != null && !readOnly) {
            item {
                TextButton(onClick = onDelete, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                    Text("Delete shift", color = palette.warning)
                }
            }
        }
    }
    when (picking.value) {
        Picking.StartDay -> DatePickerDialog(startDay.value, today, { startDay.value = it; picking.value = null }) {
            picking.value = null
        }
        Picking.EndDay -> DatePickerDialog(endDay.value, today, { endDay.value = it; picking.value = null }) {
            picking.value = null
        }
        Picking.StartTime -> TimePickerDialog(startTime.value, { startTime.value = it; picking.value = null }) {
            picking.value = null
        }
        Picking.EndTime -> TimePickerDialog(endTime.value ?: startTime.value, { endTime.value = it; picking.value = null }) {
            picking.value = null
        }
        null -> Unit
    }
}

/** One start or end line of [ShiftEditor]: [label], the [day] and the [time] (or a dash), each tappable. */
@Composable
private fun ShiftTimeRow(
    label: String,
    day: LocalDate,
    time: LocalTime?,
    readOnly: Boolean,
    onDay: () -> Unit,
    onTime: () -> Unit,
) {
    val palette = LocalWodPalette.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = palette.textSecondary, style = GymTypography.body)
        TextButton(onClick = onDay, enabled = !readOnly) {
            Text(ShiftFormatter.formatDayLabel(day, Locale.getDefault()))
        }
        TextButton(onClick = onTime, enabled = !readOnly) { Text(time?.let { ShiftFormatter.formatTime(it) } ?: "–") }
    }
}

/** A time picker dialog opened on [initial]; Done hands the picked time to [onPick], Cancel runs [onDismiss]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(initial: LocalTime, onPick: (LocalTime) -> Unit, onDismiss: () -> Unit) {
    val colors = LocalWodPalette.current
    val state = rememberTimePickerState(initial.hour, initial.minute)
    Dialog(onDismissRequest = onDismiss) {
        ShiftContent(0, colors, state, onDismiss, onPick)(currentComposer, 0)
    }
}

/** A message across the shift list's width; [isError] draws it in the error colour (a load error). */
@Composable
fun StatusText(text: String, isError: Boolean = false) = SectionLabel(text, isError)

/** A section's title over the staff hours rows; [isError] draws it in the error colour. */
@Composable
fun SectionHeader(text: String, isError: Boolean = false) {
    val palette = LocalWodPalette.current
    Text(
        text,
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp),
        color = if (isError) palette.error else palette.textPrimary,
        style = GymTypography.body,
    )
}

/** A status line of the shifts screens: [text] as [StatusText] draws it, not as an error. */
@Composable
fun ShiftStatusLine(text: String) = StatusText(text)

/** A full-width button labelled [text] that runs [onClick]. */
@Composable
fun FullWidthButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(text) }
}
