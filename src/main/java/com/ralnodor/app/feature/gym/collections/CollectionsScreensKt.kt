/*
 * Renders the gym collections feature: a staff list of members who owe money, one item's page with
 * its confirm dialogs, a summary card and an open-count badge. Small private helpers turn a
 * CollectionItem and its GymCollections into display text (amounts, source and detail lines, tag
 * chips), and CollectionRow lays that text out. Every item action goes through launchAction, which
 * allows one action at a time, stores the words the action returns as a notice, and reloads the
 * collections into the shared data state. Dates are read in the collections' own zone and compared
 * with its day rather than with the device clock. The one-line functions near the end forward to
 * the main composables under other names.
 */
@file:JvmName("CollectionsScreensKt")

package com.ralnodor.app.feature.gym.collections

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymAccount as GymStore
import com.ralnodor.app.feature.gym.GymCollectionRoute
import com.ralnodor.app.feature.gym.billing.formatPriceWithDefaults
import com.ralnodor.app.feature.gym.ui.GymSection as GymCard
import com.ralnodor.app.feature.gym.ui.RowPadding as GymRowPadding
import com.ralnodor.app.feature.gym.ui.GymSheet
import com.ralnodor.app.feature.gym.ui.GymScreen as GymStackScaffold
import com.ralnodor.app.feature.gym.ui.StatusPill
import com.ralnodor.app.ui.components.ConfirmDialog
import com.ralnodor.app.ui.components.pressable
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToLong
import kotlinx.coroutines.launch
import theme.AppType
import theme.LocalAppColors
import theme.withWeight
import util.isCancellation

/**
 * The amount is clamped to the Int range because formatPriceWithDefaults takes Int cents. For
 * example, 3,000,000,000 cents is formatted as 2,147,483,647. Cents are always shown.
 */
private fun formatCollectionsCents(cents: Long, currency: String): String =
    formatPriceWithDefaults(
        amountCents = cents.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt(),
        currency = currency,
        showCents = true,
    )

// Drops a pasted currency prefix and separators, then accepts up to 5 whole digits and 2 decimals.
private fun parseCents(text: String): Long? {
    // For example, "CA$ 1,250.5" becomes "1250.5". A currency prefix has to be removed as a whole:
    // the filter only drops '$', so an unremoved "C$12" would become "C12" and fail the pattern.
    val clean = text
        .removePrefix("CA$")
        .removePrefix("C$")
        .filterNot { it == '$' || it == ',' || it.isWhitespace() }
    // Empty text, a minus sign, more than five whole digits or more than two decimals give null.
    // The largest accepted amount is 99999.99, which is 9,999,999 cents.
    if (!Regex("\\d{1,5}(\\.\\d{1,2})?").matches(clean)) return null
    // The value is rounded, not truncated, because the double product can fall just short of the
    // whole cent. For example, 0.29 * 100 is 28.999999999999996, and rounding gives 29.
    return (clean.toDouble() * 100).roundToLong()
}

/**
 * A string with an offset is tried first, then Instant.parse. A null or unparsable value yields
 * null because both parse failures are caught. The day comes from the given zone, so an instant at
 * 02:00 UTC falls on the previous day in a zone five hours behind.
 */
private fun collectionDay(iso: String?, zone: ZoneId): LocalDate? {
    val instant = iso?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
        ?: runCatching { Instant.parse(iso) }.getOrNull()
    return instant?.atZone(zone)?.toLocalDate()
}

private fun collectionDayShort(day: LocalDate, today: LocalDate, locale: Locale): String {
    // The year is left out only when the day is in the same year as the collections' today.
    val pattern = if (day.year == today.year) "MMM d" else "MMM d, yyyy"
    // Dots are removed because some locales write short month names with a trailing dot.
    return DateTimeFormatter.ofPattern(pattern, locale)
        .format(day)
        .replace(".", "")
}

/**
 * A missing or unparsable failedAt leaves the day empty, and trim then drops the dangling space,
 * giving just "Failed" or "At the desk · Sold".
 */
private fun sourceLabel(item: CollectionItem, collections: GymCollections, locale: Locale): String {
    val failedDay = collectionDay(item.failedAt, collections.zone)
        ?.let { collectionDayShort(it, collections.day, locale) }
        ?: ""
    if (item.kind == "sale") {
        return "At the desk · Sold $failedDay".trim()
    }
    // For non-sale items, parts are joined with " · " in this order: method, failed day, attempts.
    // A blank method is left out.
    val method = item.method?.takeIf { !it.isBlank() }
    val failed = "Failed $failedDay".trim()
    // The attempts part appears only after more than one try. A single try adds nothing.
    val attempts = "Tried ${item.tries} times".takeIf { item.tries > 1 }
    return listOfNotNull(method, failed, attempts).joinToString(" · ")
}

/**
 * A zero or negative fee yields null, so CollectionRow shows no fee line.
 */
private fun feeLine(item: CollectionItem): String? =
    if (item.feeCents > 0L) "includes ${formatCollectionsCents(item.feeCents, item.currency)} fee" else null

private fun detailLine(item: CollectionItem): String {
    val description = item.description.takeIf { !it.isBlank() }
    // The reason is shown only while the item is open. A closed item shows just its description,
    // or an empty line if both are blank.
    val reason = item.reason?.takeIf { !it.isBlank() && item.isOpen }
    return listOfNotNull(description, reason).joinToString(" · ")
}

/**
 * The result can be empty, and CollectionRow then skips the chip row. Chips come in this order:
 * follow-up, Processing, Reminded.
 */
private fun openTags(item: CollectionItem, today: LocalDate, locale: Locale): List<CollectionChip> = buildList {
    val followUp = item.followUpOn?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
    // The due flag wins over a stored follow-up date. A followUpOn that is not an ISO date is
    // dropped without a chip.
    if (item.due) {
        add(CollectionChip("Follow up today", true))
    } else if (followUp != null) {
        add(CollectionChip("Follow up " + collectionDayShort(followUp, today, locale), false))
    }
    if (item.processing) {
        add(CollectionChip("Processing", false))
    }
    if (item.remindersSent > 0) {
        add(CollectionChip("Reminded", false))
    }
}

/**
 * A closed item always gets exactly one chip. Only the "written_off" status looks at notes. Any
 * other status counts as paid, and as paid in cash when paidHow is "cash".
 */
private fun closedTag(item: CollectionItem): CollectionChip {
    val label = if (item.status == "written_off") {
        // A system note marks balances that were closed by a return at the desk.
        if (item.notes.any { it.system && it.note == "Returned at the desk. Nothing left to pay." }) {
            "Returned"
        } else {
            "Written off"
        }
    } else if (item.paidHow == "cash") {
        "Paid in cash"
    } else {
        "Paid"
    }
    return CollectionChip(label, false)
}

@Composable
fun CollectionTagChip(tag: CollectionChip) {
    val colors = LocalAppColors.current
    // Strong chips become a warning-colored StatusPill. Other chips are plain outlined text.
    if (tag.strong) {
        StatusPill(text = tag.text, color = colors.warning)
    } else {
        Text(
            text = tag.text,
            modifier = Modifier
                .clip(CircleShape)
                .border(1.dp, colors.outline, CircleShape)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = colors.textSecondary,
            style = AppType.tag,
        )
    }
}

@Composable
fun CollectionItemScreen(nav: NavController, gymId: String, itemId: String) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    // These states are passed as holders, not as values, so launchAction, the load effect, the
    // body lambda and the dialogs all read and write the same instances.
    val data = remember { mutableStateOf<GymCollections?>(null) }
    val problem = remember { mutableStateOf("") }
    val notice = remember { mutableStateOf("") }
    // A null value means no action is running. Otherwise it holds the key of the running action,
    // such as "fee" or "retry".
    val busyAction = remember { mutableStateOf<String?>(null) }
    // The value here chooses which dialog CollectionItemDialogs shows. Null shows none.
    val askingState = remember { mutableStateOf<Asking?>(null) }
    val noteState = remember { mutableStateOf("") }

    // Runs one action at a time (launchAction); the key marks which action is busy.
    fun act(key: String, work: suspend () -> String) =
        launchAction(scope, busyAction, notice, problem, gymId, data, key, work)

    ReloadCollectionItemOnLoad(gymId, data, problem)

    // Copying to a local val lets the null checks below smart-cast.
    val current = data.value
    // The item stays null until the collections load, or if itemId is not among them. The title
    // then falls back to "Collections".
    val item = current?.item(itemId)

    GymStackScaffold(
        title = item?.name ?: "Collections",
        onBack = { nav.popBackStack() },
    ) {
        // The first commit's body: the refreshable item page (header, messages, actions, follow-up,
        // notes and the note field), or its loading and problem rows.
        CollectionItemScreenLambda(data, problem, notice, busyAction, askingState, noteState, item, current, gymId, scope, colors)(
            this, currentComposer, 0,
        )
    }

    // The dialogs are composed only once both the collections and the item exist. Passing act lets
    // every confirm share the one-action-at-a-time guard.
    if (current != null && item != null) CollectionItemDialogs(gymId, item, current, askingState, ::act)
}

/** The item page's dialogs, as [askingState] asks; each confirm runs its action through [act]. */
@Composable
private fun CollectionItemDialogs(
    gymId: String,
    item: CollectionItem,
    current: GymCollections,
    askingState: MutableState<Asking?>,
    act: (String, suspend () -> String) -> Unit,
) {
    // Each confirm clears asking before it starts its action. The dialog therefore closes even
    // when launchAction ignores the tap because another action is busy.
    var asking by askingState
    when (asking) {
        null -> Unit

        Asking.Fee -> NsfFeeDialog(
            collectionItem = item,
            collections = current,
            onAdd = { cents ->
                asking = null
                act("fee") { addFeeAction(CollectionsRpc, gymId, item, cents) }
            },
            onDismiss = { asking = null },
        )

        Asking.Retry -> ConfirmDialog(
            title = "Try this payment again?",
            body = "Their card or bank is charged now.",
            confirmLabel = "Charge now",
            onConfirm = {
                asking = null
                act("retry") { retryInvoiceAction(CollectionsRpc, gymId, item) }
            },
            cancelLabel = "Cancel",
            onDismiss = { asking = null },
        )

        Asking.Cash -> ConfirmDialog(
            title = "Mark ${formatCollectionsCents(item.totalCents, item.currency)} as paid in cash?",
            confirmLabel = "Mark paid in cash",
            onConfirm = {
                asking = null
                act("cash") { markPaidAction(CollectionsRpc, gymId, item) }
            },
            cancelLabel = "Cancel",
            onDismiss = { asking = null },
        )

        Asking.WriteOff -> ConfirmDialog(
            title = "Write off ${formatCollectionsCents(item.totalCents, item.currency)}?",
            body = "This means you stop trying to collect it. It leaves this list and Stripe stops trying to charge it.",
            confirmLabel = "Write off",
            onConfirm = {
                asking = null
                act("write_off") { writeOffAction(CollectionsRpc, gymId, item) }
            },
            cancelLabel = "Cancel",
            onDismiss = { asking = null },
            destructive = true,
        )

        Asking.Date -> FollowUpDateDialog(
            initial = item.followUpOn?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: current.day,
            today = current.day,
            onPick = { day ->
                asking = null
                act("follow_up") { setFollowUpAction(CollectionsRpc, gymId, item, day) }
            },
            onDismiss = { asking = null },
        )
    }
}

@Composable
fun CollectionsScreen(nav: NavController, gymId: String) {
    val colors = LocalAppColors.current
    // The membership is null until the store holds this gym.
    val gym = GymStore.state.collectAsStateWithLifecycle().value.findMembershipForGym(gymId)
    // An unknown gym counts as not manageable, so nothing loads yet. The effect is keyed on
    // canManage, so it runs again once the store shows a manager.
    val canManage = gym != null && gym.isManager
    val collections = remember { mutableStateOf<GymCollections?>(null) }
    val error = remember { mutableStateOf("") }
    // rememberSaveable keeps the closed-items toggle across configuration changes, where plain
    // remember would reset it.
    val showClosed = rememberSaveable { mutableStateOf(false) }

    // The first load is the list's refresh (CollectionsScreenSearch), for staff.
    LaunchedEffect(gymId, canManage) {
        if (canManage) CollectionsScreenSearch(true, gymId, collections, error)()
    }

    GymStackScaffold(
        title = "Collections",
        onBack = { nav.popBackStack() },
    ) {
        // The first commit's body: the staff's refreshable list ("Who owes money", the closed
        // ones), or a note for anyone else; staff are assumed until the gym is in the store.
        CollectionsScreenContent(gym?.isManager != false, colors, gymId, nav as NavHostController, showClosed, collections, error)(
            this, currentComposer, 0,
        )
    }
}

@Composable
fun NsfFeeDialog(
    collectionItem: CollectionItem,
    collections: GymCollections,
    onAdd: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The gym's default fee is prefilled in Locale.US form, so the decimal point matches what
    // parseCents accepts. For example, 3500 becomes "35.00", and a zero or negative fee leaves the
    // field empty.
    var amountText by remember {
        val fee = collections.nsfFeeCents
        mutableStateOf(if (fee <= 0L) "" else "%d.%02d".format(Locale.US, fee / 100, fee % 100))
    }
    var error by remember { mutableStateOf("") }
    // The amount is parsed again on every recomposition. A null result disables the button, so
    // onAdd only ever receives a valid cent amount.
    val cents = parseCents(amountText)

    GymSheet(
        title = "Add NSF fee",
        onDismiss = onDismiss,
    ) {
        item {
            Text(collectionItem.name, color = colors.textSecondary, style = AppType.caption)
        }
        item {
            OutlinedTextField(
                value = amountText,
                onValueChange = {
                    amountText = it
                    error = ""
                },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }
        if (error.isNotBlank()) {
            item {
                Text(error, color = colors.danger, style = AppType.caption)
            }
        }
        item {
            Button(
                onClick = { if (cents != null) onAdd(cents) },
                enabled = cents != null,
            ) {
                Text("Add NSF fee")
            }
        }
    }
}

@Composable
fun SummaryStat(
    label: String,
    value: String,
    detail: String?,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    // Merged semantics let accessibility services read the label, value and optional detail as one
    // element.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppType.caption.withWeight(FontWeight.SemiBold),
        )
        Text(
            text = value,
            color = colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppType.body.withWeight(FontWeight.SemiBold),
        )
        if (detail != null) {
            Text(
                text = detail,
                color = colors.textSecondary,
                style = AppType.caption,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FollowUpDateDialog(
    initial: LocalDate,
    today: LocalDate,
    onPick: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Only days from today through 365 days later can be picked.
    val last = today.plusDays(365L)
    // The picker works in UTC milliseconds, so the initial day, after being clamped into the
    // window, is encoded as UTC midnight. A day before today therefore opens on today.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = initial.coerceIn(today, last)
            .atStartOfDay()
            .toInstant(ZoneOffset.UTC)
            .toEpochMilli(),
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Millis are decoded at UTC as well, so this check compares whole calendar days
                // and is not shifted by the device zone.
                val day = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate()
                return !day.isBefore(today) && !day.isAfter(last)
            }
        },
    )
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    state.selectedDateMillis?.let {
                        onPick(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate())
                    }
                },
            ) {
                Text("Save", color = colors.textPrimary)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel", color = colors.textSecondary)
            }
        },
        colors = DatePickerDefaults.colors(containerColor = colors.surfaceRaised),
    ) {
        DatePicker(
            state = state,
            colors = DatePickerDefaults.colors(containerColor = colors.surfaceRaised),
        )
    }
}

@Composable
fun CollectionAvatar(name: String) {
    // Initials come from the first and last non-blank words. For example, "x  y z" gives "XZ", "x"
    // gives "X", and a blank name gives "?".
    val parts = name.split(' ').filter { !it.isBlank() }
    val initials = when {
        parts.isEmpty() -> "?"
        parts.size == 1 -> parts.first().take(1)
        else -> parts.first().take(1) + parts.last().take(1)
    }.uppercase()
    Box(
        modifier = Modifier
            .size(38.dp)
            .clip(CircleShape)
            .background(LocalAppColors.current.avatar),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = initials,
            color = Color.White,
            style = AppType.small.withWeight(FontWeight.Bold).copy(fontSize = 14.sp),
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CollectionRow(
    item: CollectionItem,
    collections: GymCollections,
    onClick: (() -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.pressable(onClick = onClick) else Modifier)
            .semantics(mergeDescendants = true) {}
            .padding(GymRowPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CollectionAvatar(item.name)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.name,
                    modifier = Modifier.weight(1f).alignByBaseline(),
                    color = colors.textPrimary,
                    style = AppType.title.withWeight(FontWeight.SemiBold),
                )
                // The amount of a closed item is dimmed to the secondary color.
                Text(
                    text = formatCollectionsCents(item.totalCents, item.currency),
                    modifier = Modifier.alignByBaseline(),
                    color = if (item.isOpen) colors.textPrimary else colors.textSecondary,
                    style = AppType.amount.withWeight(FontWeight.SemiBold),
                )
            }
            val fee = feeLine(item)
            if (fee != null) {
                Text(
                    text = fee,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.textSecondary,
                    textAlign = TextAlign.End,
                    style = AppType.small,
                )
            }
            // The detail line is shown in the danger color while the item is open.
            Text(
                text = detailLine(item),
                color = if (item.isOpen) colors.danger else colors.textSecondary,
                style = AppType.caption,
            )
            Text(
                text = sourceLabel(item, collections, Locale.getDefault()),
                color = colors.textSecondary,
                style = AppType.caption,
            )
            // Open items may show no chips at all. Closed items always show one.
            val tags = if (item.isOpen) {
                openTags(item, collections.day, Locale.getDefault())
            } else {
                listOf(closedTag(item))
            }
            if (tags.isNotEmpty()) {
                FlowRow(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    tags.forEach { CollectionTagChip(it) }
                }
            }
        }
    }
}

@Composable
fun CollectionsSummaryCard(collections: GymCollections) {
    // The first commit's summary: what is owed over how many items, and how many to follow up today.
    GymCard {
        OwedSummaryContent(collections, LocalAppColors.current)(this, currentComposer, 0)
    }
}

// Formatted count of open collections for a gym, or null when there are none.
@Composable
fun rememberCollectionsValue(gymId: String): String? {
    // The count resets to null when gymId changes, so the previous gym's count is not shown while
    // the new one loads.
    var openCount by remember(gymId) { mutableStateOf<Int?>(null) }
    // Each change to the change count restarts the effect below, which loads and counts again.
    val version = CollectionErrors.changeCount.collectAsStateWithLifecycle().value
    LaunchedEffect(gymId, version) {
        openCount = try {
            CollectionsRpc.loadCollections(gymId).items.count { it.isOpen }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a restarted or left effect stops. Any other failure
            // hides the badge by setting null.
            if (isCancellation(e)) throw e
            null
        }
    }
    // A zero count yields null, like a failure. For example, 1234 open items shows as "1,234" in a
    // US locale.
    return openCount
        ?.takeIf { it > 0 }
        ?.let { NumberFormat.getIntegerInstance(Locale.getDefault()).format(it) }
}

/** [CollectionTagChip] under the name decompiled code calls. */
@Composable
fun StatusText(tag: CollectionChip) = CollectionTagChip(tag)

/** [CollectionAvatar] under the name decompiled code calls. */
@Composable
fun InitialsAvatar(text: String) = CollectionAvatar(text)

/** [CollectionRow] under the name decompiled code calls. */
@Composable
fun CollectionItemRow(item: CollectionItem, collections: GymCollections, onClick: (() -> Unit)? = null) =
    CollectionRow(item, collections, onClick)

/** [SummaryStat] under the name decompiled code calls. */
@Composable
fun LabeledValue(label: String, value: String, detail: String?, modifier: Modifier) = SummaryStat(label, value, detail, modifier)

/** [CollectionsSummaryCard] under the name decompiled code calls. */
@Composable
fun CollectionsContent(collections: GymCollections) = CollectionsSummaryCard(collections)

/** [FollowUpDateDialog] under the name decompiled code calls. */
@Composable
fun DatePickerDialog(initial: LocalDate, today: LocalDate, onPick: (LocalDate) -> Unit, onDismiss: () -> Unit) =
    FollowUpDateDialog(initial, today, onPick, onDismiss)

/**
 * Starts one action of a collection item as its decompiled handlers do: [busy] holds the action's
 * [label] while [work] runs in [scope], so a tap while another action runs is ignored; the words
 * [work] gives back become the notice ([notice]), then gym [gymId]'s collections load again into
 * [data]. A failure shows in [problem]; cancellation passes through.
 */
@Suppress("UNCHECKED_CAST")
fun launchAction(
    scope: kotlinx.coroutines.CoroutineScope,
    busy: androidx.compose.runtime.MutableState<*>,
    notice: androidx.compose.runtime.MutableState<*>,
    problem: androidx.compose.runtime.MutableState<*>,
    gymId: String,
    data: androidx.compose.runtime.MutableState<*>,
    label: String,
    work: suspend () -> Any?,
) {
    // The holders arrive untyped and are cast to the types CollectionItemScreen creates.
    val busyKey = busy as androidx.compose.runtime.MutableState<String?>
    val noticeText = notice as androidx.compose.runtime.MutableState<String>
    val problemText = problem as androidx.compose.runtime.MutableState<String>
    // While any action is busy, a new request returns without doing anything, so two actions never
    // overlap.
    if (busyKey.value != null) return
    busyKey.value = label
    // Old notice and problem text is cleared before the work starts, so stale messages never sit
    // next to a new action.
    noticeText.value = ""
    problemText.value = ""
    scope.launch {
        try {
            // A result that is not a String leaves the notice empty. The reload runs only after
            // the work succeeds, and a reload failure still shows in problem.
            noticeText.value = (work() as? String).orEmpty()
            (data as androidx.compose.runtime.MutableState<GymCollections?>).value = CollectionsRpc.loadCollections(gymId)
        } catch (e: Exception) {
            if (isCancellation(e)) throw e
            problemText.value = CollectionErrors.messageFor(e)
        } finally {
            // The finally block clears the busy key after success, failure and cancellation alike,
            // so actions are never left locked.
            busyKey.value = null
        }
    }
}
