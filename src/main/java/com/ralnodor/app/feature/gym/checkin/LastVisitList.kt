/*
 * Lists members, given as VisitsReport.Member entries, with the whole days since each one's last
 * visit. An empty list shows a fixed message instead, and each row after the first gets a divider
 * above it. The element cast runs per row, so a list of another type fails when drawn.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.*
import androidx.compose.material3.O0_2
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import app.theme.AppColors
import app.theme.TypeScale

/** Rows of members who have not checked in lately, with the days since their last visit. */
class LastVisitList(val members: List<*>, val palette: AppColors) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? { val composer: androidx.compose.runtime.i = composerArg as androidx.compose.runtime.i; val changed: Int = (changedArg as Number).toInt()
    if (changed and 0x11 xor 0x10 != 0 || !(composer as androidx.compose.runtime.m_2).D()) {
            val group = composer as androidx.compose.runtime.m_2
            group.W(-918497824)
            if (members.isEmpty()) {
                O0_2.b(
                    "Everyone who has checked in has come in the last 14 days.",
                    androidx.compose.foundation.layout.c_2.s(androidx.compose.ui.m_2.a, GymUiComponents.contentPadding),
                    palette.bodyText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TypeScale.bodyLarge, group, 48, 0, 65528,
                )
            }
            group.q(false)
            members.forEachIndexed { index, item ->
                val visitsMember = item as VisitsReport.Member
                group.W(-918487080)
                if (index > 0) GymUiComponents.SectionDivider(0.0f, group, 0, 1)
                group.q(false)
                // lastVisitAt is parsed as an offset date-time; a missing or unparseable value
                // becomes null instead of throwing.
                val last = visitsMember.lastVisitAt?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }
                // toDays truncates, so a visit 20 days and 5 hours ago shows "20 days"; a null
                // time leaves the value text empty.
                val gap = last?.let { Duration.between(it, Instant.now()).toDays() }
                GymUiComponents.LabeledValueRow(
                    visitsMember.name,
                    gap?.let { "$it days" } ?: "",
                    0L,
                    null,
                    group,
                    0,
                    12,
                )
            }
        } else {
        (composer as androidx.compose.runtime.m_2).Q()
    }
    return Unit }
}
