/*
 * Builds xlsx workbooks with XlsxWriter and unzips the bytes to inspect the XML parts: the package
 * files, the workbook's sheet list, the number styles and each worksheet's cells. Sheets get Text,
 * Date, Money and Number columns so the tests can check typed cells, column widths, the optional
 * total row and the cleanup of sheet names.
 */
package com.ralnodor.app.excel

import app.excel.Sheet
import app.excel.SheetColumn
import app.excel.XlsxWriter
import com.ralnodor.app.feature.gym.excel.Xlsx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

class XlsxWriterTest {
    /**
     * Reads every zip entry into a map from part name to its UTF-8 text; the LinkedHashMap keeps
     * the zip's entry order.
     */
    private fun parts(bytes: ByteArray): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                out[entry.name] = zip.readBytes().toString(Charsets.UTF_8)
            }
        }
        return out
    }

    private val columns = listOf(
        SheetColumn("Staff", Xlsx.Type.Text, 22),
        SheetColumn("Date", Xlsx.Type.Date, null),
        SheetColumn("Sales total", Xlsx.Type.Money, 12),
        SheetColumn("Shifts", Xlsx.Type.Number, null),
    )

    @Test
    fun sheetsBecomeAWorkbookWithTypedCellsAndATotalRow() {
        // Row 1 holds the headers, so the two data rows are rows 2 and 3 and the total row is row
        // 4. Money is given as cents, mixing a Long and an Int.
        val hours = Sheet("Hours", columns, listOf(listOf("Ana & Bo", "2026-03-02", 1250L, 3), listOf("Cy", "2026-03-03", 50, 1)), true)
        // This sheet has no total flag and a null date, so it should get no total row and no B2
        // cell.
        val plain = Sheet("Shifts", columns, listOf(listOf("Cy", null, null, 2)), false)

        val parts = parts(XlsxWriter.write("usd", listOf(hours, plain)))

        assertTrue(parts.keys.containsAll(listOf("[Content_Types].xml", "_rels/.rels", "xl/workbook.xml", "xl/styles.xml", "xl/worksheets/sheet1.xml", "xl/worksheets/sheet2.xml")))
        assertTrue(parts.getValue("xl/workbook.xml").contains("""<sheet name="Hours" sheetId="1""""))
        assertTrue(parts.getValue("xl/styles.xml").contains("&quot;\$&quot;#,##0.00"))
        val sheet1 = parts.getValue("xl/worksheets/sheet1.xml")
        assertTrue(sheet1.contains("""<col min="1" max="1" width="22" customWidth="1"/>"""))
        // Text is escaped; dates are spreadsheet serials (2026-03-02 is day 46083); money is cents / 100.
        assertTrue(sheet1.contains("Ana &amp; Bo"))
        assertTrue(sheet1.contains("""<c r="B2" s="2"><v>46083</v></c>"""))
        assertTrue(sheet1.contains("""<c r="C2" s="4"><v>12.5</v></c>"""))
        // The total row sums the Money and Number columns.
        assertTrue(sheet1.contains("""<c r="C4" s="4"><v>13</v></c>"""))
        // C4 is 1250 plus 50 cents, 1300 cents written as 13; D4 is 3 plus 1 shifts.
        assertTrue(sheet1.contains("""<c r="D4"><v>4</v></c>"""))
        val sheet2 = parts.getValue("xl/worksheets/sheet2.xml")
        assertFalse(sheet2.contains("Total"))
        assertFalse(sheet2.contains("r=\"B2\""))
    }

    @Test
    fun sheetNamesAreCleanedShortenedAndKeptUnique() {
        val a = Sheet("Payments: March/April", columns, emptyList(), false)
        val b = Sheet("payments: march/april", columns, emptyList(), false)
        val workbook = parts(XlsxWriter.build(null, listOf(a, b))).getValue("xl/workbook.xml")
        // The colon and the slash each become a space, so the colon's space joins the one already
        // there.
        assertTrue(workbook.contains("""name="Payments  March April""""))
        // The second name differs only in case yet still gets a (2) suffix, so the uniqueness
        // check ignores case.
        assertTrue(workbook.contains("""name="payments  march april (2)""""))
        assertEquals(2, Regex("<sheet ").findAll(workbook).count())
    }
}
