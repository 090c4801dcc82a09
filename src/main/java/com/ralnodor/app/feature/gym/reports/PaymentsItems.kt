package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.theme.AppColors
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.ui.SectionTitle
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale
import theme.AppTypography

/**
 * A tap on a range chip of the payments report: [paymentsRange] takes [range]. A range with fixed
 * dates for [today] puts them in [from] and [to] and drops the shown report and its problem, so the
 * screen loads the new dates ([loading]); Pick keeps the dates until new ones are picked.
 */
fun selectPaymentsRange(
    range: PaymentsRange,
    today: LocalDate,
    paymentsRange: MutableState<PaymentsRange>,
    payments: MutableState<PaymentsReport?>,
    paymentsError: MutableState<String?>,
    loading: MutableState<Boolean>,
    from: MutableState<LocalDate>,
    to: MutableState<LocalDate>,
) {
    paymentsRange.value = range
    val dates = range.dates(today) ?: return
    if (dates.first == from.value && dates.second == to.value) return
    from.value = dates.first
    to.value = dates.second
    payments.value = null
    paymentsError.value = null
    loading.value = true
}

/**
 * Loads gym [gymId]'s payments report for [from] to [to] into [payments]; [loading] is set while it
 * runs. A failure keeps the shown report and puts its message in [paymentsError].
 */
suspend fun loadPaymentsReport(
    gymId: String,
    from: LocalDate,
    to: LocalDate,
    payments: MutableState<PaymentsReport?>,
    paymentsError: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    loading.value = true
    try {
        loadPayments(gymId, mutableStateOf(from to to), payments, paymentsError)
    } finally {
        loading.value = false
    }
}

/**
 * Pull-to-refresh of the payments report: loads gym [gymId]'s report again for the dates the shown
 * report covers. Before a report has been shown there is nothing to refresh.
 */
suspend fun refreshPayments(
    gymId: String,
    payments: MutableState<PaymentsReport?>,
    paymentsError: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    val shown = payments.value ?: return
    val from = runCatching { LocalDate.parse(shown.from) }.getOrNull() ?: return
    val to = runCatching { LocalDate.parse(shown.to) }.getOrNull() ?: return
    loadPaymentsReport(gymId, from, to, payments, paymentsError, loading)
}

/**
 * The payments report's list: the shown dates (tappable under Pick to pick others), the problem,
 * loading, the report's figures, its processing and failed payments, its groups under the chosen
 * grouping, and its taken payments (a taken payment with a sale opens it). Sharing is the top bar's
 * menu ([ReportsScreenContent]).
 */
fun LazyListScope.paymentsItems(
    paymentsRange: MutableState<PaymentsRange>,
    payments: MutableState<PaymentsReport?>,
    from: MutableState<LocalDate>,
    to: MutableState<LocalDate>,
    showPaymentsExport: MutableState<Boolean>,
    paymentsError: MutableState<String?>,
    loading: MutableState<Boolean>,
    colors: AppColors,
    exportBusy: MutableState<Boolean>,
    navController: NavHostController,
    gymId: String,
) {
    item("dates") {
        val picking = remember { mutableStateOf(false) }
        val dates = "${ReportFormat.formatDate(from.value.toString())} \u2013 ${ReportFormat.formatDate(to.value.toString())}"
        if (paymentsRange.value == PaymentsRange.Pick) {
            TitledRow("Dates", dates, onClick = { picking.value = true })
        } else {
            Text(dates, Modifier.padding(horizontal = 20.dp, vertical = 4.dp), color = colors.textSecondary, style = AppTypography.caption)
        }
        if (picking.value) {
            showDatePicker(
                from.value, to.value,
                { picked: Pair<LocalDate, LocalDate> ->
                    from.value = picked.first
                    to.value = picked.second
                },
                { picking.value = false },
            )
        }
    }
    paymentsError.value?.let { problem ->
        item("problem") {
            Text(problem, Modifier.padding(horizontal = 20.dp, vertical = 4.dp), color = colors.danger, style = AppTypography.caption)
        }
    }
    val report = payments.value
    if (report == null) {
        if (loading.value) item("loading") { CircularProgressIndicator(Modifier.padding(24.dp)) }
        return
    }
    item("figures") { showReportContent(report) }
    if (report.rows.isEmpty()) {
        item("empty") {
            Text("No payments in these dates.", Modifier.padding(horizontal = 20.dp, vertical = 12.dp), color = colors.textSecondary, style = AppTypography.caption)
        }
        return
    }
    val zone = report.zone
    val count = NumberFormat.getIntegerInstance(Locale.getDefault())
    val processing = report.rows.filter { it.isProcessing }
    if (processing.isNotEmpty()) {
        ReportSections.section(
            this, "processing", CalendarUtils.concatTwo("Processing \u00b7 ", count.format(processing.size)), processing, RowKeyLambda(4), null,
            "Bank payments that are still on their way. They count once the money arrives.",
            androidx.compose.runtime.internal.a_2(PaymentRowItemContent(zone, report), true, 661221344), 16,
        )
    }
    val failed = report.rows.filter { it.isFailed }
    if (failed.isNotEmpty()) {
        ReportSections.section(
            this, "failed", CalendarUtils.concatTwo("Failed \u00b7 ", count.format(failed.size)), failed, RowKeyLambda(5), null, null,
            androidx.compose.runtime.internal.a_2(PaymentRowItemContentCopy(zone, report), true, -307939369), 48,
        )
    }
    item("groups") {
        // The grouping is the list's own choice; it starts by method each time the screen opens.
        val grouping = remember { mutableStateOf(PaymentsGrouping.Method) }
        val groupRow = remember(report) { GroupSummaryRow(report, grouping) }
        SectionTitle(grouping.value.section)
        showGroupByPicker(grouping.value) { grouping.value = it }
        grouping.value.list(report.groups).forEach { groupRow(it, currentComposer, 0) }
    }
    val taken = report.rows.filter { it.isTaken }
    ReportSections.section(
        this, "payments", CalendarUtils.concatTwo("Payments \u00b7 ", count.format(taken.size)), taken, RowKeyLambda(7), null, null,
        androidx.compose.runtime.internal.a_2(PaymentRowItem(zone, report, navController, gymId), true, 988515545), 48,
    )
}
