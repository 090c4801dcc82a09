/*
 * Draws the visits report in one of three layouts picked by caseId. Case 0 draws three stat rows,
 * case 1 puts case 0 inside a "Last 30 days" section, and any other id draws the quiet-members
 * section filled by LastVisitList. Every layout reads the same report and palette passed in at
 * construction.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.*
import androidx.compose.runtime.internal.f_2
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors

/** Content of the visits report sections; [caseId] picks the section. */
class VisitsSectionContent(val report: VisitsReport, val palette: AppColors, val caseId: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? { when (caseId) {
    0 -> { val composer: androidx.compose.runtime.i = composerArg as androidx.compose.runtime.i; val changed: Int = (changedArg as Number).toInt()
    if (changed and 0x11 xor 0x10 != 0 || !(composer as androidx.compose.runtime.m_2).D()) {
            // Totals are shown with plain string templates, with no number formatting.
            GymUiComponents.LabeledValueRow("Visits", "${report.total}", palette.statValue, null, composer, 6, 8)
            GymUiComponents.SectionDivider(0.0f, composer, 0, 1)
            GymUiComponents.LabeledValueRow("People", "${report.people}", palette.statValue, null, composer, 6, 8)
            GymUiComponents.SectionDivider(0.0f, composer, 0, 1)
            // busiestHour is a 24-hour number shown on a 12-hour clock: 0 gives "12 am", 12 gives
            // "12 pm", 9 passes 9 with " am", and 15 passes 3 with " pm". A null hour shows an en
            // dash.
            GymUiComponents.LabeledValueRow(
                "Busiest hour",
                report.busiestHour?.let { hour ->
                    when {
                        hour == 0 -> "12 am"
                        hour == 12 -> "12 pm"
                        hour < 12 -> CalendarUtils.concatIntString(hour, " am")
                        else -> CalendarUtils.concatIntString(hour - 12, " pm")
                    }
                } ?: "\u2013",
                palette.statValue,
                null,
                composer,
                6,
                8,
            )
        } else {
        (composer as androidx.compose.runtime.m_2).Q()
    } }
    // Nests a new instance with caseId 0 as the section body, so both levels share this report and
    // palette.
    1 -> { val composer: androidx.compose.runtime.i = composerArg as androidx.compose.runtime.i; val changed: Int = (changedArg as Number).toInt()
    if (changed and 0x11 xor 0x10 != 0 || !(composer as androidx.compose.runtime.m_2).D()) {
            GymUiComponents.GymSection(
                null, "Last 30 days", null, null, 0L, null,
                f_2.c(-1313847866, VisitsSectionContent(report, palette, 0), composer),
                composer, 1572912, 61,
            )
        } else {
        (composer as androidx.compose.runtime.m_2).Q()
    } }
    else -> { val composer: androidx.compose.runtime.i = composerArg as androidx.compose.runtime.i; val changed: Int = (changedArg as Number).toInt()
    if (changed and 0x11 xor 0x10 != 0 || !(composer as androidx.compose.runtime.m_2).D()) {
            // Whatever report.quiet returns is shown as is; when it is empty, LastVisitList shows
            // its message instead of rows.
            val quietMembers = report.quiet()
            GymUiComponents.GymSection(
                null,
                "Haven't come in for 14 days or more",
                "Keytags, the front desk and the poster for the door are on fitnessdesk.example.",
                null, 0L, null,
                f_2.c(306882415, LastVisitList(quietMembers, palette), composer),
                composer, 1573248, 57,
            )
        } else {
        (composer as androidx.compose.runtime.m_2).Q()
    } }
}
    return Unit
}
}
