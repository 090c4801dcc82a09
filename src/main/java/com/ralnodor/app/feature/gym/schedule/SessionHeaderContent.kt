/*
 * Draws the session header as a lazy-list item: a GymUiComponents.InfoCard whose content is
 * SessionSummaryContent. The session, zone, today and colours are passed through unchanged. The
 * content goes through f_2.c with the fixed key 1168639858 and the current composer.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.*
import androidx.compose.runtime.m_2
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import java.time.LocalDate
import java.time.ZoneId
import kotlin.jvm.functions.Function3
import app.theme.AppColors

class SessionHeaderContent(
    private val session: ClassRoster.Session,
    private val zone: ZoneId?,
    private val today: LocalDate?,
    private val colors: AppColors,
) : Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        item: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        // The card is drawn unless changed masked with 0x11 equals 0x10 and D() returns true, in
        // which case only Q() runs.
        if (changed and 0x11 != 0x10 || !(composer as m_2).D()) {
            GymUiComponents.InfoCard(
                null,
                null,
                null,
                null,
                0L,
                null,
                androidx.compose.runtime.internal.f_2.c(1168639858, SessionSummaryContent(session, zone, today, colors), composer),
                composer,
                1572864,
                63,
            )
        } else {
            (composer as m_2).Q()
        }
    }
}
