package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.theme.AppColors

/** A list item of the personal-training sheet: the booking's row, display only; [kind] 1 is the one callers build. */
class BookingRowItem(val booking: MyBooking, val colors: AppColors, val schedule: GymSchedule, val kind: Int) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        drawComposable(composer, 0) { BookingRow(booking, colors, schedule) }
}
