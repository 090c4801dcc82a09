/*
 * Function object that draws one payments report row as a titled credit line, using the held zone
 * and report for formatting. The subtitle is built from the row, the zone and the report currency.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.Composer

import java.time.ZoneId

class PaymentRowItemContent(
    private val zone: ZoneId,
    private val report: PaymentsReport,
) : (PaymentsReport.Row, Composer, Int) -> Unit {
    override fun invoke(row: PaymentsReport.Row, composer: Composer, changed: Int) {
        // The amount uses the row's own currency when set and falls back to the report's; the
        // subtitle always gets the report currency.
        showTitledRow(
            title = row.name,
            subtitle = ReportFormatter.formatPaymentLine(
                row = row,
                zone = zone,
                currency = report.currency,
            ),
            value = ReportFormatter.formatAmount(
                cents = row.amountCents,
                currency = row.currency ?: report.currency,
            ),
            isCredit = true,
            composer = composer,
            changed = changed,
        )
    }
}
