/*
 * Function object that draws a payments report row as a credit entry, with the row name as title
 * and a subtitle built from the row, the held zone and the report currency.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.Composer

import java.time.ZoneId

class PaymentRowItemContentCopy(
    private val zone: ZoneId,
    private val report: PaymentsReport,
) : (PaymentsReport.Row, Composer, Int) -> Unit {
    override fun invoke(row: PaymentsReport.Row, composer: Composer, changed: Int) {
        // The amount shows the row currency when present and otherwise the report currency, while
        // the subtitle always uses the report currency.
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
