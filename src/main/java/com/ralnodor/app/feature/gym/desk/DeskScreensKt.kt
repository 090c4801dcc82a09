/*
 * Compose screens for front-desk work: adding a guest with an optional waiver signature, searching
 * guests and acting on one, listing receipts, and showing a single receipt with sheets to adjust
 * it, refund it or pay its balance. Each screen keeps its data in remembered Compose state, loads
 * it from a LaunchedEffect keyed by an id, and passes those same state objects to the load and
 * retry helpers that write into them. Network calls run in the screen's coroutine scope, rethrow
 * CancellationException, and show a DeskFailure's own message or else the exception's userMessage.
 * ReceiptScreen owns the Sale, and each sheet hands back an updated Sale through a callback that
 * replaces it, so the receipt redraws from the returned figures.
 */
@file:JvmName("DeskScreensKt")
package com.ralnodor.app.feature.gym.desk

import com.ralnodor.app.feature.gym.desk.ReceiptFormat.formatMoney
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.receiptTitle
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.guestSummary
import com.ralnodor.app.Routes
import com.ralnodor.app.feature.gym.desk.adjust.AdjustSaleSheet
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymRepository
import com.ralnodor.app.feature.gym.ui.ActionSheet
import com.ralnodor.app.feature.gym.ui.RowPadding
import com.ralnodor.app.feature.gym.ui.Screen
import com.ralnodor.app.feature.gym.ui.Sheet
import com.ralnodor.app.feature.gym.ui.SheetAction
import com.ralnodor.app.ui.components.ConfirmDialog
import com.ralnodor.app.ui.components.pressable
import errors.isCancellation
import errors.userMessage
import icons.AppIcons
import kotlinx.coroutines.launch
import theme.LocalColors
import theme.Type
import java.math.BigDecimal
import kotlin.coroutines.cancellation.CancellationException

/**
 * Front-desk screens — guests, receipts, refunds and taking the rest of a
 * balance.
 */

/* ─── Add guest — assisted check-in ─── */

@Composable
fun AddGuestScreen(
    nav: NavController,
    gymId: String,
    isAgeConfirmed: Boolean,
) {
    val c = LocalColors.current
    val scope = rememberCoroutineScope()

    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    // Date of birth is held as null rather than blank, so an untouched or cleared field sends no
    // date.
    var dateOfBirth by remember { mutableStateOf<String?>(null) }
    var signature by remember { mutableStateOf("") }
    var isAdult by remember { mutableStateOf(false) }
    // waiver stays null when no waiver was fetched, and waiverLoaded separately records that the
    // fetch has finished, so submitting waits for the fetch either way.
    var waiver by remember { mutableStateOf<GuestWaiver?>(null) }
    var waiverLoaded by remember { mutableStateOf(false) }
    var submitting by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }
    var added by remember { mutableStateOf<Guest?>(null) }
    var notes by remember { mutableStateOf("") }

    // Fetches the waiver once per gymId. On any failure other than cancellation, waiver stays null
    // but waiverLoaded is still set, so the form is released without a signature section.
    LaunchedEffect(gymId) {
        try {
            waiver = fetchWaiver(gymId)
        } catch (e: Exception) {
            // Cancellation is rethrown so that leaving the screen stops the coroutine instead of
            // being handled as a fetch error.
            if (e is CancellationException) throw e
        }
        waiverLoaded = true
    }

    // A guest signing the gym's waiver must type a name and confirm they're an adult.
    val hasWaiver = waiver != null
    // Example: with a waiver, a signature of " J " trims to one character and blocks submitting
    // until a second letter is typed and the adult box is ticked. Without a waiver, only a
    // non-blank first name, a finished fetch and no request in flight are needed.
    val canSubmit = firstName.isNotBlank() && waiverLoaded && !submitting &&
        (!hasWaiver || signature.trim().length >= 2 && isAdult)

    Screen(
        title = "Add guest",
        back = { nav.popBackStack() },
    ) {
        // Once addGuest returns a guest, the form is replaced by a confirmation. Copying the
        // delegated state into a local lets the null check smart-cast it.
        val guest = added
        if (guest != null) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("${guest.name} is added.", style = Type.body, color = c.text)
                Button(onClick = { nav.popBackStack() }, modifier = Modifier.fillMaxWidth()) { Text("Done") }
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(firstName, { firstName = it }, label = { Text("First name") },
                    modifier = Modifier.fillMaxWidth())
                OutlinedTextField(lastName, { lastName = it }, label = { Text("Last name") },
                    modifier = Modifier.fillMaxWidth())
                OutlinedTextField(email, { email = it }, label = { Text("Email") },
                    modifier = Modifier.fillMaxWidth())
                OutlinedTextField(phone, { phone = it }, label = { Text("Phone") },
                    modifier = Modifier.fillMaxWidth())
                // A blank entry is stored as null, so clearing the field sends no date instead of
                // an empty string.
                OutlinedTextField(dateOfBirth.orEmpty(), { dateOfBirth = it.ifBlank { null } },
                    label = { Text("Date of birth") }, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(notes, { notes = it }, label = { Text("Notes") },
                    modifier = Modifier.fillMaxWidth())
                if (hasWaiver) {
                    OutlinedTextField(signature, { signature = it }, label = { Text("Type full name to sign") },
                        modifier = Modifier.fillMaxWidth())
                    // The checkbox only reports taps, and the flag is flipped here, so the screen
                    // owns the value.
                    AgeConfirmCheckbox(isAdult) { isAdult = !isAdult }
                }
                if (error.isNotBlank()) {
                    Text(error, style = Type.body, color = c.text)
                }
                Button(
                    onClick = {
                        scope.launch {
                            // submitting is set before the call and cleared after it on success or
                            // failure. Together with canSubmit, this stops a second tap from
                            // starting another request.
                            submitting = true
                            error = ""
                            try {
                                // Text fields are sent trimmed. The signature is sent only when a
                                // waiver exists and is null otherwise, while isAdult is sent as it
                                // stands.
                                added = DeskServer.addGuest(
                                    gymId,
                                    firstName.trim(),
                                    lastName.trim(),
                                    email.trim(),
                                    phone.trim(),
                                    dateOfBirth,
                                    notes.trim(),
                                    signature.trim().takeIf { hasWaiver },
                                    isAdult,
                                )
                            } catch (e: Exception) {
                                if (e is CancellationException) throw e
                                // A DeskFailure's own message is preferred, and any other
                                // exception falls back to its userMessage.
                                error = (e as? DeskFailure)?.message ?: e.userMessage
                            }
                            submitting = false
                        }
                    },
                    enabled = canSubmit,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Add guest") }
            }
        }
    }
}

/**
 * The whole row is the touch target, at least 52 dp tall. Its semantics mark it as a checkbox with
 * an on or off state, so accessibility services read it like a platform checkbox even though the
 * box is drawn by hand.
 */
@Composable
internal fun AgeConfirmCheckbox(checked: Boolean, onChange: () -> Unit) {
    val c = LocalColors.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                role = Role.Checkbox
                // ToggleableState(checked) gives On for true and Off for false.
                toggleableState = ToggleableState(checked)
            }
            .pressable(onClick = onChange)
            .heightIn(min = 52.dp)
            .padding(RowPadding),
    ) {
        val shape = RoundedCornerShape(6.dp)
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(24.dp)
                .clip(shape)
                .background(if (checked) c.accent else c.surface)
                .border(1.5.dp, if (checked) c.accent else c.border, shape),
        ) {
            if (checked) {
                // The icon has no content description because the row's semantics already carry
                // the checked state.
                Icon(AppIcons.Check, contentDescription = null, modifier = Modifier.size(18.dp), tint = c.onAccent)
            }
        }
        Text("I’m 18 or older", color = c.text, style = Type.body)
    }
}

/* ─── Guest list ─── */

@Composable
fun GuestsScreen(nav: NavController, gymId: String) {
    val c = LocalColors.current
    val scope = rememberCoroutineScope()
    // The first commit's guest list states: the show-all switch, the list, its problem and the
    // words of the last check-in.
    val all = remember { mutableStateOf(false) }
    var showAll by all
    val guestsState = remember { mutableStateOf<List<Guest>?>(null) }
    val guests by guestsState
    val errorState = remember { mutableStateOf("") }
    val error by errorState
    val note = remember { mutableStateOf("") }
    var query by remember { mutableStateOf("") }
    var recallFor by remember { mutableStateOf<Guest?>(null) }
    val listState = guestsState as MutableState<List<Guest>>

    // The first load, then a reload whenever the show-all switch changes.
    LaunchedEffect(gymId) { loadGuestsScreen(gymId, all, listState, errorState) }
    // This is skipped while guests is null. On the first composition the gymId effect does the
    // loading, so this effect does not load the list a second time.
    LaunchedEffect(showAll) { if (guests != null) reloadGuestsScreen(gymId, all, listState, errorState) }

    Screen(
        title = "Guests",
        back = { nav.popBackStack() },
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Show all guests", style = Type.body, color = c.text, modifier = Modifier.weight(1f))
                Switch(checked = showAll, onCheckedChange = { showAll = it })
            }
            OutlinedTextField(query, { query = it }, label = { Text("Search") },
                modifier = Modifier.fillMaxWidth())
            if (error.isNotBlank()) {
                Text(error, style = Type.body, color = c.text)
                // The retry writes into the same state objects, so a successful reload replaces
                // the list and error shown here.
                TextButton(onClick = { scope.launch { reloadGuestsOnRetry(gymId, all, listState, errorState) } }) { Text("Try again") }
            }
            // note holds the text left by the check-in action.
            if (note.value.isNotBlank()) {
                Text(note.value, style = Type.body, color = c.text)
            }
            val list = guests
            // A failed first load leaves the list null, so the error text and the spinner show
            // together.
            if (list == null) {
                CircularProgressIndicator()
            } else {
                // The query is trimmed and matched anywhere in the name, ignoring case. For
                // example, " ann " matches "Joanne". An empty query matches every guest, because
                // every string contains the empty string.
                for (guest in list.filter { it.name.contains(query.trim(), ignoreCase = true) }) {
                    Text(
                        guest.name,
                        style = Type.body,
                        color = c.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .pressable(onClick = { recallFor = guest })
                            .padding(RowPadding),
                    )
                }
            }
            TextButton(onClick = { nav.navigate(Routes.addGuest(gymId)) }) { Text("Add guest") }
        }
    }

    // The sheet is composed outside Screen while recallFor holds a guest. Its dismiss callback
    // clears recallFor, which removes the sheet.
    val guest = recallFor
    if (guest != null) {
        val name = guest.name
        val summary = guestSummary(guest)
        val sellDropIn = SheetAction("Sell a drop-in", onClick = { nav.navigate(Routes.sellDropIn(gymId, guest.id)) })
        // The first commit's check-in: it says whether the guest is in or was already, and reloads the list.
        val checkIn = SheetAction("Check in", onClick = GuestCheckInAction(guest, scope, note, errorState, gymId, all, listState))
        // A guest who has already joined gets neither action.
        val actions = listOfNotNull(sellDropIn.takeUnless { guest.joined }, checkIn.takeUnless { guest.joined })
        // For a joined guest both takeUnless calls return null, so the sheet receives an empty
        // action list.
        ActionSheet(name, summary, actions, { recallFor = null })
    }
}

/* ─── My receipts ─── */

@Composable
fun MyReceiptsScreen(nav: NavController, gymId: String) {
    val c = LocalColors.current
    val scope = rememberCoroutineScope()
    val receiptsState = remember { mutableStateOf<List<MyReceipt>?>(null) }
    val receipts by receiptsState
    val errorState = remember { mutableStateOf("") }
    val error by errorState
    // Loads once per gymId. The helper writes either the list or an error message into the two
    // states that drive the branches below.
    LaunchedEffect(gymId) { loadMyReceipts(gymId, receiptsState as MutableState<List<MyReceipt>>, errorState) }

    Screen(
        title = "My receipts",
        back = { nav.popBackStack() },
    ) {
        val list = receipts
        // Branch order matters. A null list with no error is still loading, and a null list with
        // an error offers a retry. Only a loaded list reaches the empty and filled cases, where
        // list is smart-cast to non-null.
        when {
            list == null && error.isBlank() -> CircularProgressIndicator()
            list == null -> Column {
                Text(error, style = Type.body, color = c.text)
                TextButton(onClick = {
                    scope.launch { reloadMyReceipts(gymId, receiptsState as MutableState<List<MyReceipt>>, errorState) }
                }) { Text("Try again") }
            }
            list.isEmpty() -> Text("No receipts yet", style = Type.body, color = c.text)
            else -> Column {
                for (receipt in list) {
                    Text(
                        receipt.receiptNo?.let { receiptTitle(it) } ?: "Receipt",
                        style = Type.body,
                        color = c.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .pressable(onClick = { nav.navigate(Routes.receipt(gymId, receipt.id, false)) })
                            .padding(RowPadding),
                    )
                }
            }
        }
    }
}

/* ─── Receipt + refund + take-the-rest ─── */

@Composable
fun ReceiptScreen(
    nav: NavController,
    gymId: String,
    saleId: String,
    isReturn: Boolean,
) {
    val c = LocalColors.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val saleState = remember { mutableStateOf<Sale?>(null) }
    var sale by saleState
    val settingsState = remember { mutableStateOf<DeskSettings?>(null) }
    val settings by settingsState
    val errorState = remember { mutableStateOf("") }
    val error by errorState
    var adjustOpen by remember { mutableStateOf(false) }
    var payOpen by remember { mutableStateOf(false) }
    var refundOpen by remember { mutableStateOf(false) }
    var notice by remember { mutableStateOf("") }

    // Staff (a return) load the desk settings with the receipt.
    LaunchedEffect(saleId) { loadReceiptScreen(saleId, isReturn, saleState, gymId, settingsState, errorState) }

    val saleNow = sale
    // The same title is used for the top bar and for the shared text. It falls back to "Receipt"
    // while the sale is loading or has no number.
    val title = saleNow?.receiptNo?.let { receiptTitle(it) } ?: "Receipt"

    Screen(
        title = title,
        back = { nav.popBackStack() },
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Until a sale is loaded, the screen shows either the error with a retry or a spinner.
            // A retry keeps the isReturn choice.
            if (saleNow == null) {
                if (error.isNotBlank()) {
                    Text(error, style = Type.body, color = c.text)
                    TextButton(onClick = {
                        scope.launch { reloadReceiptScreen(saleId, isReturn, saleState, gymId, settingsState, errorState) }
                    }) { Text("Try again") }
                } else {
                    CircularProgressIndicator()
                }
            } else {
                // The receipt itself: the gym's header, the customer, the sale's lines and totals.
                SaleDetailContent(saleNow)
                // Both this line and the Take the rest button depend on a positive balance. Once a
                // sheet returns a sale with a zero balance, both disappear on the next
                // composition.
                if (saleNow.balanceCents > 0) {
                    Text("Balance due ${formatMoney(saleNow.balanceCents, saleNow.currency)}",
                        style = Type.body, color = c.text)
                }
                if (notice.isNotBlank()) {
                    Text(notice, style = Type.body, color = c.text)
                }
                if (saleNow.balanceCents > 0) {
                    Button(onClick = { payOpen = true }, modifier = Modifier.fillMaxWidth()) { Text("Take the rest") }
                }
                // Refund is offered for every loaded sale. Which lines can be refunded is settled
                // by the plan the sheet requests.
                OutlinedButton(onClick = { refundOpen = true }, modifier = Modifier.fillMaxWidth()) { Text("Refund") }
                // Adjust is shown only when the screen was opened with isReturn.
                if (isReturn) {
                    OutlinedButton(onClick = { adjustOpen = true }, modifier = Modifier.fillMaxWidth()) { Text("Adjust") }
                }
                // Share sends only the title text, through the system chooser.
                TextButton(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title)
                    context.startActivity(Intent.createChooser(send, null))
                }) { Text("Share") }
            }
        }
    }

    // Each sheet is composed only while its flag is set and a sale is loaded. Its success callback
    // closes the sheet and replaces sale with the returned one, and its dismiss callback only
    // closes it.
    if (adjustOpen && saleNow != null) {
        AdjustSaleSheet(
            saleNow,
            { updated ->
                adjustOpen = false
                sale = updated
                notice = ""
            },
            { adjustOpen = false },
        )
    }
    if (payOpen && saleNow != null) {
        // Until settings load, or if they don't load, isUs is false and the card option is
        // labelled "Card".
        val isUs = settings?.isUs == true
        BalancePaymentSheet(
            saleNow,
            isUs,
            { updated ->
                payOpen = false
                sale = updated
            },
            { payOpen = false },
        )
    }
    if (refundOpen && saleNow != null) {
        RefundSheet(
            saleNow,
            { refunded ->
                refundOpen = false
                sale = refunded
                notice = ""
            },
            { refundOpen = false },
        )
    }
}

@Composable
internal fun RefundSheet(
    sale: Sale,
    onRefunded: (Sale) -> Unit,
    onDismiss: () -> Unit,
) {
    val c = LocalColors.current
    val scope = rememberCoroutineScope()
    // Maps a line id to the count being refunded. A line with no entry counts as zero.
    val selections = remember { mutableStateMapOf<String, Int>() }
    var reason by remember { mutableStateOf("") }
    var plan by remember { mutableStateOf<RefundPlan?>(null) }
    var refunding by remember { mutableStateOf(false) }
    var planError by remember { mutableStateOf("") }
    var confirmOpen by remember { mutableStateOf(false) }

    // Only lines with a positive quantity take part in the refund.
    val picked = selections.toMap().filterValues { it > 0 }

    // The effect is keyed on the filtered map's contents, and maps compare by equality, so a new
    // map with the same entries does not restart it. Each count change asks for a fresh plan,
    // including for an empty selection, and cancels any request still running. For example, {a=0,
    // b=2} filters to {b=2}.
    LaunchedEffect(picked) {
        try {
            plan = GymRepository.desk.getRefundPlan(sale.id, picked)
            planError = ""
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A failed plan clears plan, which disables the Refund button until a later selection
            // gets a plan.
            plan = null
            planError = (e as? DeskFailure)?.message ?: e.userMessage
        }
    }

    // Dismissing is ignored while a refund is in flight.
    Sheet("Refund", { if (!refunding) onDismiss() }) {
        items(sale.lines) { line ->
            val count = selections[line.id] ?: 0
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(RowPadding),
            ) {
                Text(line.name, style = Type.body, color = c.text, modifier = Modifier.weight(1f))
                // Counts are kept between zero and the line's quantity. For a line with quantity 3
                // at count 3, + writes 3 again, and at count 0, − writes 0 again.
                TextButton(onClick = { selections[line.id] = (count - 1).coerceAtLeast(0) }) { Text("−") }
                Text("$count", style = Type.body, color = c.text)
                TextButton(onClick = { selections[line.id] = (count + 1).coerceAtMost(line.quantity) }) { Text("+") }
            }
        }
        item {
            OutlinedTextField(reason, { reason = it }, label = { Text("Reason") },
                modifier = Modifier.fillMaxWidth())
        }
        if (planError.isNotBlank()) {
            item { Text(planError, style = Type.body, color = c.text) }
        }
        item {
            Button(
                onClick = { confirmOpen = true },
                enabled = plan != null && !refunding,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Refund") }
        }
    }

    val planNow = plan
    if (confirmOpen && planNow != null) {
        val currency = sale.currency
        // The amount shown is the plan's amountCents when positive, and owingCents otherwise. For
        // example, amountCents 0 and owingCents 1500 puts formatMoney(1500, currency) into the
        // title.
        val title = "Refund " +
            formatMoney(if (planNow.amountCents > 0) planNow.amountCents else planNow.owingCents, currency) + "?"
        ConfirmDialog(
            title,
            "A refund can’t be undone.",
            "Refund",
            {
                confirmOpen = false
                scope.launch {
                    refunding = true
                    try {
                        // Sends the picked counts and reason as they stood when the dialog was
                        // confirmed. The returned sale goes to the caller, whose callback closes
                        // this sheet.
                        onRefunded(GymRepository.desk.refund(sale, picked, reason))
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        // A failed refund reuses the plan error line, so the message shows inside
                        // the sheet.
                        planError = (e as? DeskFailure)?.message ?: e.userMessage
                    }
                    refunding = false
                }
            },
            "Cancel",
            { confirmOpen = false },
            true,
        )
    }
}

@Composable
internal fun BalancePaymentSheet(
    sale: Sale,
    isUs: Boolean,
    onPaid: (Sale) -> Unit,
    onDismiss: () -> Unit,
) {
    val c = LocalColors.current
    val scope = rememberCoroutineScope()
    var method by remember { mutableStateOf("cash") }
    // Starts at the full balance as a two-decimal string. For example, balanceCents 1234 gives
    // "12.34" and 5 gives "0.05".
    var amountText by remember {
        mutableStateOf(BigDecimal(sale.balanceCents).movePointLeft(2).setScale(2).toPlainString())
    }
    var tenderedText by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }

    // A null result counts as zero cents, which disables the Take button.
    val amountCents = io.sentry.config.a_2.n(amountText) ?: 0
    // This may be null, for example while the field is empty.
    val tenderedCents = io.sentry.config.a_2.n(tenderedText)
    // Cash received only counts for cash payments.
    val cashTendered = if (method == "cash") tenderedCents else null

    // Dismissing is ignored while a payment is in flight.
    Sheet("Take the rest", { if (!busy) onDismiss() }) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = method == "cash", onClick = { method = "cash" })
                Text("Cash", style = Type.body, color = c.text)
                RadioButton(selected = method == "card", onClick = { method = "card" })
                Text(if (isUs) "Tap to Pay" else "Card", style = Type.body, color = c.text)
            }
        }
        item {
            OutlinedTextField(amountText, { amountText = it }, label = { Text("Amount") },
                modifier = Modifier.fillMaxWidth())
        }
        // Switching to card hides this field but keeps its text. cashTendered is then null, so the
        // text is neither used for change nor sent.
        if (method == "cash") {
            item {
                OutlinedTextField(tenderedText, { tenderedText = it }, label = { Text("Cash received") },
                    modifier = Modifier.fillMaxWidth())
            }
        }
        // Change shows only when enough cash was received. For example, amount 1234 and tendered
        // 2000 shows change of 766 cents, while tendered 1000 shows no change line.
        if (cashTendered != null && cashTendered >= amountCents) {
            item {
                Text("Change ${formatMoney(cashTendered - amountCents, sale.currency)}",
                    style = Type.body, color = c.text)
            }
        }
        if (error.isNotBlank()) {
            item { Text(error, style = Type.body, color = c.text) }
        }
        item {
            Button(
                onClick = {
                    scope.launch {
                        busy = true
                        error = ""
                        try {
                            // Sends the method as "cash" or "card", the amount in cents and the
                            // cash received, which is null for card. The returned sale goes to
                            // onPaid, which closes the sheet and replaces the receipt's sale.
                            onPaid(GymRepository.desk.payBalance(sale.id, method, amountCents, cashTendered))
                        } catch (e: Exception) {
                            if (e is CancellationException) throw e
                            error = (e as? DeskFailure)?.message ?: e.userMessage
                        }
                        busy = false
                    }
                },
                enabled = amountCents > 0 && !busy,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Take ${formatMoney(amountCents, sale.currency)}") }
        }
    }
}
