/*
 * Renders the staff who are currently on shift, either as bare rows (kind 0) or wrapped in an
 * InfoCard titled "On now" (any other kind), whose content is a kind-0 copy of this object with
 * the same fields. Each person gets one row, built as a layout node with a row measure policy and
 * vertically centred children. The row holds the person's name in a semibold bodyLarge style, then
 * a secondary-coloured "since" line in bodySmall. That line is the clock-in time, formatted in
 * zone with the default locale. It gains a weekday and date prefix when the clock-in date differs
 * from shifts.day.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.h0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.runtime.internal.f_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.text.K_2
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.reports.ReportSemanticsLambda
import com.ralnodor.app.feature.gym.schedule.ScheduleFormatter
import com.ralnodor.app.feature.gym.ui.GymUiComponents.InfoCard
import com.ralnodor.app.feature.gym.ui.RowPadding
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider
import outline.ComposerOutlines
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class StaffListLambda(val staff: ArrayList<StaffPerson>, val palette: AppColors,
                      val zone: ZoneId, val shifts: GymShifts,
                      val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as androidx.compose.runtime.m_2
        val changed = (p3 as Number).toInt()
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                }  else {
                    // The list order is the display order. An empty list emits no rows, though the
                    // card form still draws its "On now" frame.
                    for ((index, person) in staff.withIndex()) {
                        composer.W(-1123972160)
                        // A divider goes before every row except the first, so n people produce
                        // n-1 dividers.
                        if (index > 0) {
                            SectionDivider(0.0f, composer, 0, 1)
                        }
                        composer.q(false)
                        val modifier = androidx.compose.ui.m_2.a
                        val rowModifier = androidx.compose.foundation.layout.c_2.s(m0_2.j(m0_2.f(modifier, 1.0f), 48.0f, 0.0f, 2), RowPadding)
                        composer.W(-95538618)
                        var remembered = composer.M()
                        // The semantics lambda has no inputs to compare. It is built once, when
                        // the read-back value is Composer.Empty, and reused on later passes.
                        if (remembered == androidx.compose.runtime.Composer.Empty) {
                            remembered = ReportSemanticsLambda(20)
                            composer.g0(remembered)
                        }
                        val properties = remembered as Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, Unit>
                        composer.q(false)
                        val semanticsModifier = androidx.compose.ui.semantics.m_2.b(rowModifier, true, properties)
                        val alignment = androidx.compose.ui.Alignment.CenterVertically
                        val rowPolicy: MeasurePolicy = h0_2.b(androidx.compose.foundation.layout.h.a, alignment, composer, 48)
                        val compositeKeyHash = composer.P
                        val localMap: CompositionLocalMap = composer.n()
                        val materialized = androidx.compose.ui.a_2.d(composer, semanticsModifier)
                        // emit the row layout node
                        val factory = androidx.compose.ui.node.g_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                        val setHash = androidx.compose.ui.node.g_2.g
                        // The composite key hash is written when composer.O is set, or when the
                        // value read back differs from the current compositeKeyHash.
                        if (composer.O || composer.M() != compositeKeyHash) {
                            ComposerOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                        val rowScope = k0_2.a
                        val name = person.name
                        val nameStyle: K_2 = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
                        O0_2.b(name, rowScope.a(modifier, true), palette.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65528)
                        // The row draws everything from the person and shifts each pass, so a
                        // changed clock-in time or day shows on the next pass.
                        val clockedInAt = person.clockedInAt
                        val day = shifts.day
                        // The default locale is read on every pass; it is used both for the time
                        // and for the date pattern.
                        val default = Locale.getDefault()
                        val localDate = ScheduleFormatter.localDateIn(clockedInAt, zone)
                        // The text starts as the clock-in time alone; localDate is the clock-in
                        // date in zone and may be null.
                        var concat = ScheduleFormatter.formatTime(clockedInAt, zone, default)
                        // prefix the date when the shift started on another day
                        if (day != null && localDate != null && localDate != day) {
                            val pattern = DateTimeFormatter.ofPattern("EEE MMM d", default)
                            // Dots are stripped because some locales abbreviate weekday and month
                            // names with a trailing dot. The result, ", " and the time are passed
                            // to e0_2.j.
                            concat = e0_2.j(pattern.format(localDate).replace(".", ""), ", ", concat)
                        }
                        // CalendarUtils.concatTwo receives "since " first and the time text
                        // second, with or without the date prefix.
                        val format = CalendarUtils.concatTwo("since ", concat)
                        val bodySmall: K_2 = TypeScale.bodySmall
                        O0_2.b(format, null, palette.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 0, 0, 65530)
                        composer.q(true)
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                }  else {
                    // The card's content is a kind-0 copy holding the same staff, palette, zone
                    // and shifts.
                    InfoCard(null, "On now", null, null, 0L, null, f_2.c(556726605, StaffListLambda(staff, palette, zone, shifts, 0), composer), composer, 1572912, 61)
                }
            }
        }
    }
}
