package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import app.theme.AppColors
import java.time.ZoneId

/**
 * The "Booked" item of the class roster list: one row per person in the class. A tap opens that
 * person's sheet through [sheet], unless an action is running ([busy] holds true).
 */
class BookedListContent(
    private val roster: ClassRoster,
    private val colors: AppColors,
    private val busy: MutableState<Any?>,
    private val sheet: MutableState<Any?>,
    private val zone: ZoneId?,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            Column {
                AccentLabel("Booked")
                if (roster.inClass.isEmpty()) MutedNote("Nobody is booked yet.")
                for (booking in roster.inClass) {
                    RosterPersonRow(booking, enabled = busy.value != true, onClick = RosterStateSetter(booking, sheet, 2))
                }
            }
        }
    }
}
