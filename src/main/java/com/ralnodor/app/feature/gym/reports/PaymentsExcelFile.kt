/*
 * Builds an Excel payments report on the IO dispatcher and returns it as a file in the cache's
 * "shared" folder. The report rows are sorted once and then split: taken rows go to the Payments
 * sheet and failed rows to the Failed sheet. The Summary sheet reads from report.totals, and each
 * PaymentsGrouping entry adds a sheet built from report.groups. Column widths are looked up by
 * header title, so headers missing from the width map get a null width. All sheets go to
 * XlsxWriter.build in one fixed order, and the bytes replace any file of the same name.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context
import com.ralnodor.app.feature.gym.excel.Xlsx.Type
import app.excel.Sheet
import app.excel.SheetColumn
import app.excel.XlsxWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.time.LocalDate
import kotlin.io.writeBytes

/**
 * Payment report as an Excel workbook, written into the cache's "shared" folder.
 */
object PaymentsExcel {

    /**
     * The from and to arguments are only used when report.from or report.to is empty, and then
     * only to build the file name.
     */
    internal suspend fun file(
        context: Context,
        gymName: String,
        report: PaymentsReport,
        from: LocalDate,
        to: LocalDate,
    ): File = withContext(Dispatchers.IO) {
        // The result of mkdirs is ignored, so a folder that already exists is fine, and the file
        // write below is what fails if the folder can't be made.
        val dir = File(context.cacheDir, "shared").apply { mkdirs() }
        // The report's own range strings take priority; a LocalDate fallback prints in ISO
        // yyyy-MM-dd form.
        val fromStr = report.from.ifEmpty { from.toString() }
        val toStr = report.to.ifEmpty { to.toString() }
        // Removes characters that file names can't hold, so "A/B Gym" becomes "AB Gym"; a name
        // made only of such characters leaves the file name starting with "Payments".
        val safeGym = gymName.filter { it !in "/\\:?%*|\"<>" }.trim()
        val filename = "$safeGym Payments $fromStr to $toStr.xlsx".trim()
        val file = File(dir, filename)

        // The uppercased code is only used in header text; build still receives report.currency as
        // given.
        val cur = report.currency.uppercase()
        val taxLabel = report.taxLabel
        val zone = report.zone

        // Every sheet derives a row's day through the same zone, so a payment near midnight lands
        // on the same date on each sheet.
        fun dateOf(row: PaymentsReport.Row) = row.day(zone)
        // Booleans sort false before true, so rows that aren't failed come first and each group
        // runs newest day first; the later filters keep this order.
        val rows = report.rows.sortedWith(compareBy(PaymentsReport.Row::isFailed).thenByDescending { dateOf(it) })

        // widths[title] is null for titles that aren't keys, such as "Date", "Count" or "Amount
        // (EUR)". If taxLabel equals another key, the later entry in the map wins.
        fun column(widths: Map<String, Int>, title: String, type: Type) = SheetColumn(title, type, widths[title])

        // Column widths by header name
        val columnWidths = mapOf(
            "Member" to 22, "Email" to 26, "For" to 20, "Type" to 12, taxLabel to 18, "Status" to 14,
            "Reason" to 34, "Plan or product" to 24, "Payment method" to 18, "Item" to 22,
            "Receipt" to 10, "Staff" to 16,
        )

        // ---- Summary ----
        val summarySheet = Sheet(
            name = "Summary",
            columns = listOf(
                column(columnWidths, "Item", Type.Text),
                column(columnWidths, "Amount ($cur)", Type.Money),
                column(columnWidths, "Count", Type.Number),
            ),
            rows = listOf(
                listOf("Collected", report.totals.collectedCents, report.totals.payments),
                listOf("Taxed sales", report.totals.taxedCents, null),
                listOf("Untaxed sales", report.totals.untaxedCents, null),
                listOf(taxLabel, report.totals.taxCents, null),
                listOf("Refunds", report.totals.refundedCents, null),
                listOf("Disputed", report.totals.disputedCents, null),
                listOf("RalnoDor fee", report.totals.feeCents, null),
                listOf("Net", report.totals.netCents, null),
                listOf("Failed", report.totals.failedCents, report.totals.failed),
            ),
            total = false,
        )

        // ---- Payments (one line per taken payment) ----
        val paymentsSheet = Sheet(
            name = "Payments",
            columns = listOf(
                column(columnWidths, "Date", Type.Date),
                column(columnWidths, "Member", Type.Text),
                column(columnWidths, "Email", Type.Text),
                column(columnWidths, "For", Type.Text),
                column(columnWidths, "Type", Type.Text),
                column(columnWidths, "Receipt", Type.Text),
                column(columnWidths, "Payment method", Type.Text),
                column(columnWidths, "Amount ($cur)", Type.Money),
                column(columnWidths, taxLabel, Type.Money),
                column(columnWidths, "RalnoDor fee", Type.Money),
                column(columnWidths, "Refunded", Type.Money),
                column(columnWidths, "Status", Type.Text),
                column(columnWidths, "Staff", Type.Text),
            ),
            rows = rows.filter(PaymentsReport.Row::isTaken).map { row ->
                listOf(
                    dateOf(row), row.name, row.email, row.description, ReportFormatter.kindLabel(row.kind),
                    row.receiptNo?.toString() ?: "",
                    row.paymentMethod,
                    row.amountCents, row.taxCents, row.feeCents, row.refundedCents,
                    when {
                        // The order of checks matters: "paid" with any refund above zero shows
                        // "Part refunded", and any unlisted status, such as an unknown string,
                        // shows "Paid".
                        row.status == "refunded" -> "Refunded"
                        row.status == "disputed" -> "Disputed"
                        row.status == "paid" && row.refundedCents > 0 -> "Part refunded"
                        row.status == "failed" -> "Failed"
                        row.status == "processing" -> "Processing"
                        else -> "Paid"
                    },
                    row.staff ?: "Online",
                )
            },
            total = true,
        )

        // A null or blank failureReason is replaced by a method-based reason: "Bank debit" gives
        // "Bank payment returned" and every other method gives "Card declined".
        val failedSheet = Sheet(
            name = "Failed",
            columns = listOf(
                column(columnWidths, "Date", Type.Date),
                column(columnWidths, "Member", Type.Text),
                column(columnWidths, "Email", Type.Text),
                column(columnWidths, "For", Type.Text),
                column(columnWidths, "Amount ($cur)", Type.Money),
                column(columnWidths, "Reason", Type.Text),
            ),
            rows = rows.filter(PaymentsReport.Row::isFailed).map { row ->
                listOf(
                    dateOf(row), row.name, row.email, row.description, row.amountCents,
                    row.failureReason?.takeIf { it.isNotBlank() }
                        ?: if (row.paymentMethod == "Bank debit") "Bank payment returned" else "Card declined",
                )
            },
            total = true,
        )

        // ---- Breakdowns (grouped) ----
        val widths = mapOf(
            PaymentsGrouping.Item to 24, PaymentsGrouping.Type to 18, PaymentsGrouping.Member to 22,
            PaymentsGrouping.Method to 18, PaymentsGrouping.Staff to 18,
        )
        // One sheet is made per enum entry, in declaration order. The first column takes its
        // title, type and width from the grouping; the other columns share the fixed money
        // headers.
        val groupSheets = PaymentsGrouping.entries.map { grouping ->
            Sheet(
                name = grouping.section,
                columns = listOf(
                    SheetColumn(grouping.column, grouping.type, widths[grouping]),
                    column(columnWidths, "Payments", Type.Number),
                    column(columnWidths, "Collected ($cur)", Type.Money),
                    column(columnWidths, taxLabel, Type.Money),
                    column(columnWidths, "RalnoDor fee", Type.Money),
                    column(columnWidths, "Refunds", Type.Money),
                    column(columnWidths, "Disputed", Type.Money),
                    column(columnWidths, "Net", Type.Money),
                ),
                rows = grouping.list(report.groups).map { g ->
                    listOf(g.name, g.payments, g.collectedCents, g.taxCents, g.feeCents, g.refundedCents, g.disputedCents, g.netCents)
                },
                total = true,
            )
        }

        // The workbook order is Payments, Summary, Failed, then the grouping sheets.
        file.writeBytes(XlsxWriter.build(report.currency, listOf(paymentsSheet, summarySheet, failedSheet) + groupSheets))
        // This is the value that withContext returns to the caller.
        file
    }
}
