package com.ralnodor.app.feature.gym.shifts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
            TextButton(
                enabled = !busy.value,
                onClick = { clockTap(scope, shift, gymId, notices, problem, mine, busy) },
                modifier = Modifier.padding(horizontal = 8.dp),
            ) { Text(if (shift.open != null) "Clock out" else "Clock in") }
        }
    }
}

/** Clocks [shift]'s viewer out when a shift is open, else in, as the card's running tap. */
private fun clockTap(
    scope: CoroutineScope,
    shift: MyShift,
    gymId: String,
    notices: MutableState<List<String>>,
    problem: MutableState<String>,
    mine: MutableState<MyShift?>,
    busy: MutableState<Boolean>,
) {
    busy.value = true
    scope.launch {
        runCardAction(
            if (shift.open != null) `ShiftsScreensKt$GymShiftsCard$3$1$1`(ShiftsServer, gymId, "", null)
            else `ShiftsScreensKt$GymShiftsCard$2$1$4$1$1`(ShiftsServer, gymId, shift.zone, null),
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

private suspend fun save(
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
