package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.InsetDivider
import com.ralnodor.app.feature.gym.ui.LabeledTextField
import com.ralnodor.app.feature.gym.ui.ListDialog
import java.math.BigDecimal
import androidx.navigation.NavController
import androidx.compose.runtime.drawComposable
import app.gym.model.GymDuesPeriod
import com.ralnodor.app.feature.gym.GymDuesBody
import com.ralnodor.app.feature.gym.GymDuesScreen
import com.ralnodor.app.feature.gym.GymState

/**
 * The dues screen's body for one month, as compiled callers hand it in: the month switcher goes
 * through [onMonthSelect], a mark through [onMark] (member id, mark or null, cents); it draws
 * [GymDuesBody], the body of the dues destination.
 */
@Suppress("UNUSED_PARAMETER")
fun PeriodDuesBody(
    st: GymState,
    gymId: String,
    period: GymDuesPeriod,
    month: Int,
    payers: List<*>,
    onMonthChange: (Any?) -> Unit,
    onSelectionReset: () -> Unit,
    onMark: (Any?, Any?, Any?) -> Unit,
    onFormUpdate: (Any?) -> Unit,
    onVisibleReset: () -> Unit,
    onFlagSet: () -> Unit,
    onScreenCallback: (Any?) -> Unit,
    onMonthSelect: (Any?) -> Unit,
    onMarkSave: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    drawComposable(composer, changed) {
        GymDuesBody(st, gymId, period, onSwitch = { onMonthSelect(it) }) { entry, status, cents ->
            onMark(entry.userId, status, cents)
        }
    }
}

/** The dues destination for [gymId] as the gym navigation hosts it: draws [GymDuesScreen]. */
@Composable
fun DuesScreen(navController: NavController, gymId: String) {
    GymDuesScreen(navController, gymId)
}

/**
 * The gym's monthly fees, up to three, in cents: one field each (Full, Second, Third) in dollars.
 * Save hands [onSave] the filled-in fees in cents, in field order; empty fields are left out.
 */
@Composable
fun FeesDialog(fees: List<Int>, isBusy: Boolean, onDismiss: () -> Unit, onSave: (List<Int>) -> Unit) {
    val texts = remember { mutableStateListOf("", "", "").also { t -> fees.take(3).forEachIndexed { i, c -> t[i] = centsText(c) } } }
    val cents = texts.map { feeCents(it) }
    // A field that holds text that is not an amount keeps Save off.
    val valid = texts.indices.all { texts[it].isBlank() || cents[it] != null }
    ListDialog(
        "Monthly Fees",
        onDismiss,
        confirmText = "Save",
        onConfirm = { onSave(cents.filterNotNull()) },
        confirmEnabled = valid && !isBusy,
    ) {
        listOf("Full", "Second", "Third").forEachIndexed { slot, label ->
            item {
                if (slot > 0) InsetDivider(0.dp)
                LabeledTextField(label, texts[slot], { texts[slot] = it }, "\u2014", KeyboardType.Decimal, labelWidth = 74.dp)
            }
        }
    }
}

/** 5000 cents reads "50", 4550 reads "45.50". */
private fun centsText(cents: Int): String =
    if (cents % 100 == 0) (cents / 100).toString() else "%d.%02d".format(cents / 100, cents % 100)

/** A dollar amount typed in a fee field, in cents; null when blank, negative or not a number. */
private fun feeCents(text: String): Int? {
    val amount = text.trim().removePrefix("$").toBigDecimalOrNull() ?: return null
    if (amount.signum() < 0) return null
    return amount.multiply(BigDecimal(100)).setScale(0, java.math.RoundingMode.HALF_UP).toInt()
}

/**
 * One step of the dues check-in: records [status] (with [cents] when an amount was picked) for
 * [member] through [onMark], then moves [index] on to the next member of [unmarked]; past the
 * last one it rests at the list's end, where the sheet shows its summary.
 */
@Suppress("UNCHECKED_CAST")
fun advanceMarking(
    member: app.gym.model.GymRosterEntry,
    unmarked: List<*>,
    onMark: Function3<*, *, *, *>,
    index: androidx.compose.runtime.MutableIntState,
    status: com.ralnodor.app.feature.gym.model.GymDuesStatus,
    cents: Int?,
) {
    (onMark as (app.gym.model.GymRosterEntry, com.ralnodor.app.feature.gym.model.GymDuesStatus, Int?) -> Unit)(member, status, cents)
    index.intValue = minOf(index.intValue + 1, unmarked.size)
}
