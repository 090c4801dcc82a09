/*
 * Draws the body of the session header card as a column with 4f spacing. The first line is a
 * summary of day, start time, length and coach. Below it comes either "Cancelled" with an optional
 * cancel note, or a capacity line from booked, capacity and waitlist. zone and today must be
 * non-null whenever this draws, because both are unwrapped with !!. The column is wrapped in a
 * semantics modifier over a full-width, section-padded base.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.*
import androidx.compose.material3.O0_2
import androidx.compose.runtime.m_2
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.reports.ReportSemanticsLambda
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import helpers.NodeHelpers
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlin.jvm.functions.Function3
import app.theme.AppColors
import theme.AppType
import theme.TextStyles

class SessionSummaryContent(
    private val session: ClassRoster.Session,
    private val zone: ZoneId?,
    private val today: LocalDate?,
    private val colors: AppColors,
) : Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        column: androidx.compose.foundation.layout.ColumnScope,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        // Content is drawn unless changed masked with 0x11 equals 0x10 and D() returns true; in
        // that case only Q() runs.
        if (changed and 0x11 != 0x10 || !(composer as m_2).D()) {
            val modifier =
                androidx.compose.foundation.layout.c_2
                    .s(
                        androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1f),
                        GymUiComponents.sectionPadding,
                    )
            val composerImpl = composer as m_2
            composerImpl.W(533940741)
            // The semantics lambda captures nothing, so it is built once, only when M() returns
            // Composer.Empty, and handed to g0. Unlike the button handlers, it has no change check.
            var semantics = composerImpl.M()
            if (semantics === androidx.compose.runtime.Composer.Empty) {
                semantics = ReportSemanticsLambda(13)
                composerImpl.g0(semantics)
            }
            composerImpl.q(false)
            val semanticsModifier = androidx.compose.ui.semantics.m_2.b(modifier, true, semantics as Function1<Any?, Unit>)
            // The 4f spacing set here is the gap between the summary, status and note lines.
            val column1Measure = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.h.g(4f),
                androidx.compose.ui.Alignment.Start,
                composerImpl,
                6,
            )
            val composition = composerImpl.P
            val composition1 = composerImpl.n()
            val modifier1 = androidx.compose.ui.a_2.d(composerImpl, semanticsModifier)
            val localColumnMTX1 = androidx.compose.ui.node.g_2.b
            // The branch on O chooses between m(localColumnMTX1) and j0() before the c_2.O calls
            // write the measure value, composition1 and the modifier, in that order. q(true) at
            // the end of the content is the matching close.
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(localColumnMTX1)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.c_2.O(composerImpl, column1Measure, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composerImpl, composition1, androidx.compose.ui.node.g_2.e)
            val primaryAlignmentCopy = androidx.compose.ui.node.g_2.g
            // updateKeyHash runs when O is true or when M() differs from the P value read before
            // the node was set up.
            if (composerImpl.O || composerImpl.M() != composition) {
                NodeHelpers.updateKeyHash(composition, composerImpl, composition, primaryAlignmentCopy)
            }
            androidx.compose.runtime.c_2.O(composerImpl, modifier1, androidx.compose.ui.node.g_2.d)
            // These throw NullPointerException if GymListContent was given a null zone or today
            // alongside a non-null roster.
            val zone = this.zone!!
            val today = this.today!!
            val locale = Locale.getDefault()
            // Prefer the session's own date, fall back to the start time in the zone
            var date = ScheduleFormatter.parseDate(session.date)
            // If localDateIn also yields null, only the day label is dropped; time, length and coach
            // still show.
            if (date == null) {
                date = ScheduleFormatter.localDateIn(session.startsAt, zone)
            }
            // Null entries are removed before joining, so a missing day or a blank coach leaves no
            // stray separator. For example, [A, B, C, null] joins to "A · B · C".
            val entryTextArray = arrayOf(
                if (date != null) ScheduleFormatter.relativeDayIn(date, today, locale) else null,
                ScheduleFormatter.formatTime(session.startsAt, zone, locale),
                CalendarUtils.concatIntString(session.minutes, " min"),
                session.coachName?.takeIf { it.isNotBlank() },
            )
            // The same weight applies to both the summary line and the "Cancelled" label, keeping
            // them visually matched.
            val weight = androidx.compose.ui.text.font.FontWeight.W600
            O0_2.b(
                entryTextArray
                    .filterNotNull()
                    .joinToString(" · "),
                null,
                colors.text,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyles.withWeight(AppType.body, weight),
                composerImpl,
                0,
                0,
                65530,
            )
            // Each branch sits in its own W and q(false) pair with a distinct key.
            if (session.cancelled) {
                composerImpl.W(662378477)
                O0_2.b(
                    "Cancelled",
                    null,
                    colors.danger,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    TextStyles.withWeight(AppType.small, weight),
                    composerImpl,
                    6,
                    0,
                    65530,
                )
                val localColumnMTX = session.cancelNote
                // A null, empty or whitespace-only cancel note draws nothing under "Cancelled".
                val localColumnMTXCopy = localColumnMTX?.takeIf { it.isNotBlank() }
                if (localColumnMTXCopy != null) {
                    O0_2.b(
                        localColumnMTXCopy,
                        null,
                        colors.muted,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppType.caption,
                        composerImpl,
                        0,
                        0,
                        65530,
                    )
                }
                composerImpl.q(false)
            } else {
                composerImpl.W(662684819)
                // The capacity line is shown only for sessions that are not cancelled. It receives
                // booked, capacity and waitlist in that order.
                O0_2.b(
                    ScheduleFormatter.capacityText(
                        session.booked,
                        session.capacity,
                        session.waitlist,
                    ),
                    null,
                    colors.muted,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppType.small,
                    composerImpl,
                    0,
                    0,
                    65530,
                )
                composerImpl.q(false)
            }
            // This q(true) closes the column opened by a0 above, after all children are drawn.
            composerImpl.q(true)
        } else {
            (composer as m_2).Q()
        }
    }
}
