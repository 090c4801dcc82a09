/*
 * Builds an accounting export file from a payments report and writes it to a "shared" folder under
 * the app cache. Each instance holds the context, the chosen format, the report and an account
 * map. Invoking it works out the file name, builds journal sections from the report, and then
 * branches on the format to fill a list of text lines. The Csv branch reads the report rows
 * directly. The other branches walk the journal sections and resolve each line's account through
 * the map. The lines are joined with CRLF, with one more CRLF at the end, and the file is
 * overwritten and returned.
 */
package com.ralnodor.app.feature.gym.reports

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class AccountingWriteBlock(
    private val context: Context,
    private val format: AccountingFormat,
    private val report: PaymentsReport,
    private val accounts: Map<String, Account>,
) {
    suspend operator fun invoke(scope: CoroutineScope): File {
        val dir = File(context.cacheDir, "shared").apply { mkdirs() }
        // The name holds the format id, the report bounds and the extension, so exporting the same
        // range in the same format again replaces the earlier file.
        val file = File(dir, "accounting-${format.id}-${report.from}-to-${report.to}.${format.ext}")

        val accountingReport = Accounting.buildExportSections(report)
        val currency = report.currency.uppercase()
        val out = ArrayList<String>()

        when (format) {
            // CSV
            AccountingFormat.Csv -> {
                val header = listOf("Date","Type","Receipt","Customer","Description",
                    "Category","Payment method","Before tax","Tax","Total","Fee","Currency")
                out.add(Accounting.csvLine(header))
                // Only rows marked as taken are exported, in the order given by
                // PaymentRowComparator(1).
                for (r in report.rows.filter { it.isTaken }
                    .sortedWith(PaymentRowComparator(1))) {
                    // Tax is capped at the amount, and a null tax counts as zero. For example,
                    // taxCents 1500 on amountCents 1000 gives tax 1000 and a before-tax value of
                    // 0, so that column never goes negative.
                    val tax = minOf(r.taxCents ?: 0L, r.amountCents)
                    val day = r.day(report.zone).toString()
                    // A customer whose first and last names are both missing or blank is written
                    // as "Former member".
                    val customer = "${r.firstName.orEmpty()} ${r.lastName.orEmpty()}".trim()
                        .ifEmpty { "Former member" }
                    val identity = listOf(
                        day, "Payment", r.receiptNo?.toString().orEmpty(), customer,
                        r.description, ReportFormatter.kindLabel(r.kind), r.paymentMethod.orEmpty(),
                    )
                    out.add(Accounting.csvLine(identity + listOf(
                        Accounting.formatCents(r.amountCents - tax),
                        Accounting.formatCents(tax),
                        Accounting.formatCents(r.amountCents),
                        Accounting.formatCents(r.feeCents),
                        currency,
                    )))
                    // A refunded row adds a second line with the type "Refund" and the same date,
                    // receipt, customer, description, category and method. Its before-tax and
                    // total cells hold the negated refund, and its tax and fee cells hold zero.
                    if (r.refundedCents > 0) {
                        out.add(Accounting.csvLine(
                            listOf(identity[0], "Refund") + identity.drop(2) + listOf(
                                Accounting.formatCents(-r.refundedCents),
                                Accounting.formatCents(0),
                                Accounting.formatCents(-r.refundedCents),
                                Accounting.formatCents(0),
                                currency,
                            ),
                        ))
                    }
                }
            }

            // Journal Entry CSV
            AccountingFormat.Qbo -> {
                out.add(Accounting.csvLine(listOf("Journal No","Journal Date","Account Name",
                    "Debits","Credits","Description","Name","Currency")))
                // Each journal line becomes one row. A zero debit or credit is left as an empty
                // cell instead of being written as a formatted zero, and the Name column is always
                // empty.
                for (e in accountingReport) for (l in e.lines) {
                    out.add(Accounting.csvLine(listOf(
                        e.no, Accounting.usDate(e.day),
                        Accounting.lookupAccount(l.account, accounts).name,
                        if (l.debit != 0L) Accounting.formatCents(l.debit) else "",
                        if (l.credit != 0L) Accounting.formatCents(l.credit) else "",
                        e.memo, "", currency,
                    )))
                }
            }

            AccountingFormat.Xero -> {
                out.add(Accounting.csvLine(listOf("*Narration","*Date","Description",
                    "*AccountCode","*TaxRate","*Amount")))
                // Dates use the US form only when the report country is "US", in any letter case.
                // Otherwise the day's three dash-separated parts are written in reverse order with
                // slashes.
                val usDates = report.country?.uppercase() == "US"
                for (e in accountingReport) for (l in e.lines) {
                    val date = if (usDates) Accounting.usDate(e.day) else run {
                        val p = e.day.split("-"); "${p[2]}/${p[1]}/${p[0]}"
                    }
                    // getValue throws if the line's account key has no tender label.
                    val tender = Accounting.tenderLabels.getValue(l.account)
                    val account = Accounting.lookupAccount(l.account, accounts)
                    // When the account code is blank, the account name is used in its place.
                    val code = account.code.trim().ifEmpty { account.name }
                    // The tax rate is fixed, and the amount is debit minus credit, so credit lines
                    // come out negative.
                    out.add(Accounting.csvLine(listOf(e.memo, date, tender, code, "Tax Exempt",
                        Accounting.formatCents(l.debit - l.credit))))
                }
            }

            AccountingFormat.Qbd -> {
                // These are the header rows for the transaction and split records, followed by the
                // end marker; every field in them is tab-separated.
                out.add(listOf("!TRNS","TRNSID","TRNSTYPE","DATE","ACCNT","AMOUNT","DOCNUM","MEMO").joinToString("\t"))
                out.add(listOf("!SPL","SPLID","TRNSTYPE","DATE","ACCNT","AMOUNT","DOCNUM","MEMO").joinToString("\t"))
                out.add("!ENDTRNS")
                for (e in accountingReport) {
                    e.lines.forEachIndexed { idx, l ->
                        val kind = if (idx == 0) "TRNS" else "SPL"
                        out.add(listOf(kind,"","GENERAL JOURNAL",Accounting.usDate(e.day),
                            Accounting.lookupAccount(l.account, accounts).name,
                            Accounting.formatCents(l.debit - l.credit), e.no, e.memo,
                        ).joinToString("\t"))
                    }
                    // Each journal entry is closed with its own ENDTRNS line.
                    out.add("ENDTRNS")
                }
            }

            // Sage 50 CSV
            AccountingFormat.Sage50 -> {
                for (e in accountingReport) {
                    val p = e.day.split("-")
                    // Each entry starts with a header line holding month-day-two-digit-year,
                    // followed by the quoted entry number and memo.
                    out.add("${p[1]}-${p[2]}-${p[0].drop(2)},\"${e.no}\",\"${e.memo}\"")
                    for (l in e.lines) {
                        val account = Accounting.lookupAccount(l.account, accounts)
                        val code = account.code.trim().ifEmpty { account.name }
                        // Each journal line follows as an unquoted code (or name) and its signed
                        // debit-minus-credit amount.
                        out.add("$code,${Accounting.formatCents(l.debit - l.credit)}")
                    }
                }
            }
        }

        // Kotlin's toByteArray encodes the text as UTF-8.
        file.writeBytes((out.joinToString("\r\n") + "\r\n").toByteArray())
        return file
    }
}
