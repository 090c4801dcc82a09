package com.ralnodor.app.feature.gym.reports

import com.ralnodor.app.feature.gym.reports.ReportFormatter.formatAmount
import com.ralnodor.app.feature.gym.reports.ReportFormatter.formatPaymentLine
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.checkin.CheckinCallback
import java.time.ZoneId

/** One payment row of the report; opens its sale when it has one. */
class PaymentRowItem(
    private val zone: ZoneId,
    private val report: PaymentsReport,
    private val navController: NavHostController,
    private val gymId: String,
) : (PaymentsReport.Row, Composer, Int) -> Unit {

    // Called as a plain function with the composer by the composable lambda that wraps it: the
    // compose compiler gives a class that implements a composable function type no such bridge.
    override fun invoke(row: PaymentsReport.Row, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(row) }

    @Composable
    private fun Content(row: PaymentsReport.Row) {
        val saleId = row.saleId
        // The amount uses the row's own currency, falling back to the report's when it is null.
        // Only the status "refunded" marks the row negative.
        TitledRow(
            t = row.name,
            s = formatPaymentLine(row, zone, report.currency),
            trailing = formatAmount(row.amountCents, row.currency ?: report.currency),
            negative = row.status == "refunded",
            onClick = if (saleId == null) null else remember(navController, gymId, saleId) {
                CheckinCallback(
                    navController,
                    gymId,
                    saleId,
                    9
                )
            }
        )
    }
}
