/*
 * Exports a GymShifts record to a two-sheet `.xlsx` file on the IO dispatcher and returns that
 * file. The Hours sheet has one row per entry in `r.totals`, and the Shifts sheet lists `r.shifts`
 * in clock-in order. Every row's values must follow its sheet's column order. Both sheets go to
 * XlsxWriter together with the record's currency, and the resulting bytes are written to the cache
 * file.
 */
package com.ralnodor.app.feature.gym.shifts

import android.content.Context
import com.ralnodor.app.feature.gym.excel.Xlsx
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter
import app.excel.Sheet
import app.excel.SheetColumn
import app.excel.XlsxWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

object ShiftsExcel {

    /**
     * Builds the staff-hours `.xlsx` in the cache's `shared` folder: a per-staff Hours summary
     * and the raw Shifts list.
     */
    suspend fun file(
        context: Context,
        r: GymShifts,
    ): File = withContext(Dispatchers.IO) {
        // The `mkdirs` result is ignored, so a folder that already exists is fine.
        val dir = File(context.cacheDir, "shared").apply { mkdirs() }
        // The name comes only from the date range, so exporting the same range again overwrites
        // the earlier file.
        val out = File(dir, "shifts-${r.from}-to-${r.to}.xlsx")
        val z = r.zone

        // Decimal hours are rounded to two places. For example, 125 minutes gives 2.0833, which
        // becomes 208 after scaling by 100 and rounding, and 2.08 after dividing back. `total` is
        // set only on this sheet.
        val hoursSheet = Sheet(
            name = "Hours",
            columns = listOf(
                SheetColumn("Staff", Xlsx.Type.Text, 22),
                SheetColumn("Shifts", Xlsx.Type.Number, null),
                SheetColumn("Hours", Xlsx.Type.Text, 12),
                SheetColumn("Hours (decimal)", Xlsx.Type.Number, 14),
                SheetColumn("Sales", Xlsx.Type.Number, null),
                SheetColumn("Sales total", Xlsx.Type.Money, 12),
                SheetColumn("PT sessions", Xlsx.Type.Number, 11),
            ),
            rows = r.totals.map { s ->
                listOf(
                    s.name, s.shifts, ShiftFormatter.formatDuration(s.roundedMinutes),
                    Math.round(s.roundedMinutes / 60.0 * 100) / 100.0, s.salesCount, s.salesCents, s.sessions,
                )
            },
            total = true,
        )

        // Rows are ordered by `clockIn` across all staff, not grouped per person.
        val shiftsSheet = Sheet(
            name = "Shifts",
            columns = listOf(
                SheetColumn("Staff", Xlsx.Type.Text, 22),
                SheetColumn("Date", Xlsx.Type.Date, null),
                SheetColumn("In", Xlsx.Type.Text, 10),
                SheetColumn("Out", Xlsx.Type.Text, 20),
                SheetColumn("Hours", Xlsx.Type.Text, 12),
                SheetColumn("Hours (decimal)", Xlsx.Type.Number, 14),
                SheetColumn("How", Xlsx.Type.Text, 14),
                SheetColumn("Note", Xlsx.Type.Text, 30),
                SheetColumn("Edited by", Xlsx.Type.Text, 18),
            ),
            rows = r.shifts.sortedWith(compareBy<Shift> { it.clockIn }).map { s ->
                val inDay = ScheduleFormatter.localDateIn(s.clockIn, z)
                // If the clock-out has no local date, it falls back to the clock-in day, so no
                // date prefix is shown.
                val outDay = ScheduleFormatter.localDateIn(s.clockOut, z) ?: inDay
                // `needsFix` is checked first, so it wins even when a clock-out exists. A shift
                // ending on a later local day gets that day's date before the time.
                val out = when {
                    s.needsFix -> "No clock-out"
                    s.clockOut == null -> ""
                    else -> "${if (outDay == inDay) "" else "$outDay "}${ScheduleFormatter.formatTime(s.clockOut, z, Locale.US)}"
                }
                // A manual clock-in wins over desk. Desk on either end counts, and any other value
                // shows Phone.
                val how = when {
                    s.inMethod == "manual" -> "Added by hand"
                    s.inMethod == "desk" || s.outMethod == "desk" -> "At the desk"
                    else -> "Phone"
                }
                listOf(
                    s.name, inDay?.toString().orEmpty(),
                    ShiftFormatter.formatInZone(s.clockIn, z, Locale.US), out,
                    ShiftFormatter.formatDuration(s.roundedMinutes), Math.round(s.roundedMinutes / 60.0 * 100) / 100.0,
                    how, s.note ?: "", s.editedBy ?: "",
                )
            },
            total = false,
        )

        // The sheets are written Hours first, then Shifts, and `writeBytes` replaces any earlier
        // contents.
        out.writeBytes(XlsxWriter.write(r.currency, listOf(hoursSheet, shiftsSheet)))
        out
    }
}
