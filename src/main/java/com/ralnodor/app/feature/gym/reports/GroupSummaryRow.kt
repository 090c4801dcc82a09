package com.ralnodor.app.feature.gym.reports

import com.ralnodor.app.feature.gym.reports.ReportFormatter.formatAmount
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** One group of the payments report: its label, payment count, net and collected totals. */
class GroupSummaryRow(
    private val report: PaymentsReport,
    private val groupingState: MutableState<PaymentsGrouping>,
) : @Composable (PaymentsReport.Group) -> Unit {

    @Composable
    override fun invoke(group: PaymentsReport.Group) {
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
