package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import app.theme.AppColors

/**
 * The "Waitlist" item of the class roster list: the waiting people in their order. A tap opens that
 * person's sheet through [sheet], unless an action is running ([busy] holds true).
 */
class WaitlistContent(
    private val roster: ClassRoster,
    private val busy: MutableState<Any?>,
    private val sheet: MutableState<Any?>,
    private val colors: AppColors,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            Column {
                AccentLabel("Waitlist")
                for (booking in roster.waiting) {
                    RosterPersonRow(booking, enabled = busy.value != true, onClick = RosterStateSetter(booking, sheet, 2))
                }
            }
        }
    }
}
