/*
 * Builds a payments workbook from an in-memory report and opens the file as a zip to check its
 * name, the order of its sheets and what the first sheet holds.
 */
package com.ralnodor.app.feature.gym.reports

import java.time.LocalDate
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentsExcelTest {
    @Test
    fun paymentsExcelFileHasPaymentsSummaryFailedAndOneSheetPerGrouping() {
        // Two March rows: a paid monthly payment for Ana and a failed drop-in. Only the method
        // grouping has a group.
        val report = PaymentsReport(
            from = "2026-03-01", to = "2026-03-31", timeZone = "UTC",
            rows = listOf(
                PaymentsReport.Row(id = "a", occurredAt = "2026-03-02T10:00:00Z", firstName = "Ana", description = "Monthly", amountCents = 5000),
                PaymentsReport.Row(id = "b", occurredAt = "2026-03-03T10:00:00Z", description = "Drop-in", amountCents = 900, status = "failed"),
            ),
            groups = PaymentsReport.Groups(method = listOf(PaymentsReport.Group(key = "Visa", name = "Visa", payments = 1, collectedCents = 5000))),
        )
        // PaymentsExcel.file suspends, so runBlocking waits for the written file.
        val file = runBlocking {
            PaymentsExcel.file(RuntimeEnvironment.getApplication(), "Box/Gym", report, LocalDate.of(2026, 3, 1), LocalDate.of(2026, 3, 31))
        }
        // The slash in the gym name is dropped, so 'Box/Gym' becomes 'BoxGym'. The from and to
        // dates of the range follow it.
        assertEquals("BoxGym Payments 2026-03-01 to 2026-03-31.xlsx", file.name)
        ZipFile(file).use { zip ->
            val book = zip.getInputStream(zip.getEntry("xl/workbook.xml")).reader().readText()
            // Reads each sheet's name attribute from workbook.xml in document order.
            val names = Regex("<sheet name=\"([^\"]+)\"").findAll(book).map { it.groupValues[1] }.toList()
            // The sheets are Payments, Summary and Failed, then one per PaymentsGrouping entry in
            // entry order. Every grouping gets a sheet, even those with no groups in the report.
            assertEquals(listOf("Payments", "Summary", "Failed") + PaymentsGrouping.entries.map { it.section }, names)
            val payments = zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).reader().readText()
            assertTrue(payments.contains("Ana"))
            // sheet1 is the Payments sheet. The failed drop-in row does not appear on it, while
            // the paid row does.
            assertTrue(!payments.contains("Drop-in"))
        }
    }
}
