package com.ralnodor.app.feature.gym.reports

import com.ralnodor.app.feature.gym.reports.ReportFormatter.formatAmount
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.MutableState

/** One group of the payments report: its label, payment count, net and collected totals. */
class GroupSummaryRow(
    private val report: PaymentsReport,
    private val groupingState: MutableState<PaymentsGrouping>,
) : (PaymentsReport.Group, Composer, Int) -> Unit {

    // Called as a plain function with the composer by the composable lambda that wraps it: the
    // compose compiler gives a class that implements a composable function type no such bridge.
    override fun invoke(group: PaymentsReport.Group, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(group) }

    @Composable
    private fun Content(group: PaymentsReport.Group) {
        // Read from groupingState so the label follows the current grouping and the row recomposes
        // when the grouping changes.
        val grouping = groupingState.value
        val label = grouping.label(group)
        val currency = report.currency
        val payments = group.payments
        // Exactly one reads "1 payment". Other counts, including 0, use the default locale's digit
        // grouping, so 1234 shows as "1,234 payments" in US English.
        val paymentsText = if (payments == 1) "1 payment" else "${
            java.text.NumberFormat.getIntegerInstance(
                java.util.Locale.getDefault()
            ).format(
                java.lang.Integer.valueOf(
                    payments
                )
            )
        } payments"
        val netCents = group.netCents
        val net: String = formatAmount(netCents, currency)
        TitledRow(
            label,
            "$paymentsText · Net $net",
            trailing = formatAmount(group.collectedCents, report.currency)
        )
    }
}
