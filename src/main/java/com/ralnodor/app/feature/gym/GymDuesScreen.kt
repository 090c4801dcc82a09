/*
 * Shows and edits one gym's dues marks for a month. The route entry reads gymId from the back
 * stack and calls the NavController overload. That overload holds the chosen month and the year
 * whose totals are loaded, and starts the loaders. It passes GymDuesBody callbacks for switching
 * months, refreshing and marking. On every recomposition, GymDuesBody works out the paying
 * members, their records and counts from GymAccount's state. Local flags drive the list, the
 * one-by-one bottom sheet, the other-amount dialog and the fees dialog. Amounts travel as whole
 * cents.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.gym.model.GymDuesPeriod
import app.gym.model.GymRosterEntry
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.screens.CopySummaryLambda
import com.ralnodor.app.feature.gym.screens.FeesDialog
import com.ralnodor.app.feature.gym.screens.GymBlockSheetContent
import com.ralnodor.app.feature.gym.screens.GymProgressCard
import com.ralnodor.app.feature.gym.screens.GymSectionContent
import com.ralnodor.app.feature.gym.screens.GymSectionLambda
import com.ralnodor.app.feature.gym.screens.advanceMarking
import com.ralnodor.app.feature.gym.screens.loadDuesScreen
import com.ralnodor.app.feature.gym.screens.mark
import com.ralnodor.app.feature.gym.screens.reloadDuesScreen
import com.ralnodor.app.feature.gym.screens.switchDuesPeriod
import com.ralnodor.app.feature.gym.screens.switchDuesYear
import com.ralnodor.app.feature.gym.ui.GymLazyList
import com.ralnodor.app.feature.gym.ui.LabeledTextField
import com.ralnodor.app.feature.gym.ui.ListDialog
import com.ralnodor.app.ui.components.AppComponents
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * The dues destination for the gym its route names: the first commit's dues screen, with its month
 * and the year its totals are for held here as the first commit's loaders take them.
 */
@Composable
internal fun GymDuesScreen(nav: NavHostController) {
    // remember has no key, so the route is read once and kept. With no current back-stack entry,
    // nothing is drawn.
    val route = remember { nav.currentBackStackEntry?.toRoute<GymDuesRoute>() } ?: return
    GymDuesScreen(nav, route.gymId)
}

/** The dues destination for [gymId]; Back and Done pop [nav]. */
@Composable
internal fun GymDuesScreen(nav: NavController, gymId: String) {
    val state by GymAccount.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Seeded once from the account's dues period. After that, this screen owns the month, and
    // later changes to state.duesPeriod are not taken.
    val period = remember { mutableStateOf(state.duesPeriod) }
    // Held apart from period so switchTo can tell when a month switch crosses into another year.
    val year = remember { mutableIntStateOf(period.value.year) }

    // Keyed on gymId. The roster loads first, then the dues for the current period and year, in
    // order within one coroutine.
    LaunchedEffect(gymId) {
        GymAccount.loadRoster(gymId)
        loadDuesScreen(gymId, period, year)
    }

    // Switching the month loads that month's marks; the year totals follow the month's year.
    fun switchTo(to: GymDuesPeriod) {
        // Set before the load starts, so the header shows the new month at once.
        period.value = to
        scope.launch {
            switchDuesPeriod(gymId, to)
            // Stepping from month 12 of one year to month 1 of the next also loads the new year's
            // totals. A step inside the same year loads only the month.
            if (to.year != year.intValue) {
                year.intValue = to.year
                switchDuesYear(gymId, to)
            }
        }
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { nav.popBackStack() }) { Text("Back") }
            Text("Dues", Modifier.weight(1f).padding(top = 12.dp))
        }
        // The trailing lambda is onMark. Refresh reloads with the current period and year states.
        GymDuesBody(
            state, gymId, period.value, onSwitch = ::switchTo, onRefresh = { reloadDuesScreen(gymId, period, year) },
            onDone = { nav.popBackStack() },
        ) { entry, status, cents -> mark(gymId, period, entry, status, cents) }
    }
}

/**
 * The first commit's dues body for [period]: the month with its fees ([GymSectionContent]), the
 * members with their marks and how many are done ([GymProgressCard]), "Go Through One by One" and
 * Done ([GymSectionLambda]), the month's summary to copy ([CopySummaryLambda]), and the one-by-one
 * sheet ([GymBlockSheetContent] variant 0). [onMark] records a member's mark with its amount.
 */
@Composable
internal fun GymDuesBody(
    state: GymState,
    gymId: String,
    period: GymDuesPeriod,
    onSwitch: (GymDuesPeriod) -> Unit,
    onRefresh: (suspend () -> Unit)? = null,
    onDone: () -> Unit = {},
    onMark: (GymRosterEntry, GymDuesStatus, Int?) -> Unit,
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // No membership, or no fees set, gives an empty list.
    val fees = state.findMembershipForGym(gymId)?.gym?.duesFeesCents.orEmpty()
    // The members who pay dues: the active roster but the owner, by name.
    val members = state.getRoster(gymId)
        .filter { it.status == GymMemberStatus.Active && it.role != GymRole.Owner }
        .sortedBy { it.displayName.lowercase() }
    // Every paying member maps to their record, or to null when they have no mark this month.
    // doneCount counts the non-null ones.
    val records = members.associate { it.userId to state.duesByMember[it.userId] }
    val doneCount = records.values.count { it != null }
    val walking = remember { mutableStateOf(false) }
    val index = remember { mutableIntStateOf(0) }
    val showOtherAmount = remember { mutableStateOf(false) }
    val editingFees = remember { mutableStateOf(false) }
    // Keyed on period, so the copied flag resets when the month changes.
    val copied = remember(period) { mutableStateOf(false) }

    // names(null) lists the members with no mark yet.
    fun names(status: GymDuesStatus?) = ArrayList<Any?>(members.filter { records[it.userId]?.status == status }.map { it.displayName })
    // Only Paid records add to the total, and a Paid record without an amount adds 0.
    val paidCents = members.sumOf { records[it.userId]?.takeIf { r -> r.status == GymDuesStatus.Paid }?.amountCents ?: 0 }

    GymLazyList(onRefresh = onRefresh) {
        item {
            // Fees are shown in whole units by integer division, so 4550 cents shows as 45. A
            // negative step goes back a month, wrapping month 1 to month 12 of the year before.
            // Any other step goes forward, wrapping month 12 to month 1 of the next year.
            GymSectionContent(fees.map { it / 100 }, period, colors, { step ->
                val to = if (step < 0) {
                    if (period.month == 1) GymDuesPeriod(period.year - 1, 12) else GymDuesPeriod(period.year, period.month - 1)
                } else {
                    if (period.month == 12) GymDuesPeriod(period.year + 1, 1) else GymDuesPeriod(period.year, period.month + 1)
                }
                onSwitch(to)
            }, { editingFees.value = true })
        }
        item {
            GymProgressCard(doneCount, members, fees, state, { member ->
                DuesMemberRow(member, records[member.userId]) {
                    // A tapped row opens the sheet at that member's place in the sorted list.
                    index.intValue = members.indexOf(member)
                    walking.value = true
                }
            }, {})
        }
        item {
            // When every member is already marked, indexOfFirst gives -1 and the walk starts at
            // the first member instead.
            GymSectionLambda({
                // The walk starts at the first member not marked yet.
                index.intValue = members.indexOfFirst { records[it.userId] == null }.takeIf { it >= 0 } ?: 0
                walking.value = true
            }, onDone, 1)(this, currentComposer, 0)
        }
        item {
            CopySummaryLambda(
                context, period, paidCents, names(GymDuesStatus.Paid), names(GymDuesStatus.Passed), names(GymDuesStatus.Unpaid),
                names(GymDuesStatus.Unsure), names(null), copied, 1,
            )(this, currentComposer, 0)
        }
    }

    if (walking.value) {
        // An index past the end gives a null member. The sheet still opens, and the other-amount
        // dialog below is not shown.
        val member = members.getOrNull(index.intValue)
        AppComponents.BottomSheet({ walking.value = false }) {
            GymBlockSheetContent(
                period, { walking.value = false }, member, colors, members, doneCount, index,
                member?.let { records[it.userId] }, fees, onMark, showOtherAmount, { walking.value = false },
            )(this, currentComposer, 0)
        }
        if (showOtherAmount.value && member != null) {
            OtherAmountDialog({ showOtherAmount.value = false }) { cents ->
                showOtherAmount.value = false
                // The entered cents are recorded as Paid for the current member through
                // advanceMarking, which also gets the shared index state.
                advanceMarking(member, members, onMark, index, GymDuesStatus.Paid, cents)
            }
        }
    }

    if (editingFees.value) {
        // The dialog closes only when updateFees reports success; otherwise it stays open.
        FeesDialog(fees, state.isBusy, { editingFees.value = false }) { cents ->
            scope.launch { if (GymAccount.updateFees(gymId, cents)) editingFees.value = false }
        }
    }
}

/** A member's row: their name and this month's mark; a tap opens the one-by-one sheet at them. */
@Composable
private fun DuesMemberRow(member: GymRosterEntry, record: GymDuesRecord?, onTap: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onTap).defaultMinSize(minHeight = 48.dp).padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(member.displayName, Modifier.weight(1f), color = colors.text)
        // A Paid record without an amount reads just "Paid".
        val mark = when (record?.status) {
            GymDuesStatus.Paid -> record.amountCents?.let { "Paid " + money(it) } ?: "Paid"
            GymDuesStatus.Passed -> "Free month"
            GymDuesStatus.Unpaid -> "Not paid"
            GymDuesStatus.Unsure -> "Not sure"
            null -> ""
        }
        Text(mark, color = colors.textMuted)
    }
}

/** The "Other amount" of the one-by-one sheet: one amount in dollars; Save hands it on in cents. */
@Composable
private fun OtherAmountDialog(onDismiss: () -> Unit, onSave: (Int) -> Unit) {
    val text = remember { mutableStateOf("") }
    // One leading "$" is stripped and negative values are refused. The value is then scaled to
    // cents and rounded half up, so "12.345" gives 1235. Unparsable text leaves cents null, which
    // disables Save.
    val cents = text.value.trim().removePrefix("$").toBigDecimalOrNull()?.takeIf { it.signum() >= 0 }
        ?.multiply(BigDecimal(100))?.setScale(0, java.math.RoundingMode.HALF_UP)?.toInt()
    ListDialog("Other amount", onDismiss, confirmText = "Save", onConfirm = { cents?.let(onSave) }, confirmEnabled = cents != null) {
        item { LabeledTextField("Paid", text.value, { text.value = it }, "\u2014", KeyboardType.Decimal, labelWidth = 74.dp) }
    }
}

/** 5000 cents reads "$50" and 4550 "$45.50", in the device's currency. */
private fun money(cents: Int): String {
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    // A fresh currency instance is taken on every call, so setting its fraction digits here
    // affects no other formatter. A value of 1 cent keeps two digits and reads as 0.01 in the
    // device's currency.
    val whole = cents % 100 == 0
    format.minimumFractionDigits = if (whole) 0 else 2
    format.maximumFractionDigits = if (whole) 0 else 2
    return format.format(cents / 100.0)
}
