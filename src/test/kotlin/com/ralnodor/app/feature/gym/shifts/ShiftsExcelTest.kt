/*
 * Clocks a fresh owner in and out at a seeded gym, loads the shifts list with no range, writes it
 * to a workbook with ShiftsExcel.file and opens the result as a zip. The file name must repeat the
 * list's from and to, and the workbook must hold two sheets, Hours then Shifts. The second sheet
 * must contain the clock-out note and the text "Phone".
 */
package com.ralnodor.app.feature.gym.shifts

import com.ralnodor.app.feature.gym.schedule.seedGym
import com.ralnodor.stubserver.onMain
import com.ralnodor.stubserver.signInFreshUser
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The staff-hours export of the shifts list loaded from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ShiftsExcelTest {
    @Test
    fun aClosedShiftIsExportedWithAnHoursSummaryAndTheShiftsList() {
        val me = signInFreshUser("shifts")
        val gym = seedGym(me, "owner", "Europe/Paris")
        onMain { ShiftsServer.clockIn(gym) }
        onMain { ShiftsServer.clockOut(gym, "Opened up") }
        // Null from and to let the server choose the range; the file name uses the range it
        // returned.
        val shifts = onMain { ShiftsServer.shifts(gym, null, null) }

        // runBlocking runs the call on the test thread and waits for the file.
        val file = runBlocking { ShiftsExcel.file(RuntimeEnvironment.getApplication(), shifts) }

        assertEquals("shifts-${shifts.from}-to-${shifts.to}.xlsx", file.name)
        ZipFile(file).use { zip ->
            val book = zip.getInputStream(zip.getEntry("xl/workbook.xml")).reader().readText()
            // Reads the sheet names, in order, from the sheet elements in workbook.xml.
            val names = Regex("<sheet name=\"([^\"]+)\"").findAll(book).map { it.groupValues[1] }.toList()
            assertEquals(listOf("Hours", "Shifts"), names)
            // sheet2.xml is the second sheet, Shifts.
            val list = zip.getInputStream(zip.getEntry("xl/worksheets/sheet2.xml")).reader().readText()
            assertTrue(list.contains("Opened up"))
            assertTrue(list.contains("Phone"))
        }
    }
}
