package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.GymUiComponents.SectionDivider

// Lazy list item with the "Your bookings" section, one row per own booking.
internal fun BookingsSection2(
    schedule: GymSchedule,
    checkInState: MutableState<ScheduleTag?>
): @Composable LazyItemScope.() -> Unit = {
    GymSection(title = "Your bookings") {
        // Dividers go only between rows, so no bookings shows just the title and one booking shows
        // no divider.
        schedule.mine.forEachIndexed { index, booking ->
            if (index > 0) SectionDivider()
            MyBookingRow(
                booking = booking,
                schedule = schedule,
                onClick = { onCheckIn(booking, schedule, checkInState) }
            )
        }
    }
}

/**
 * A tap on one of the member's own bookings: a PT session opens its sheet (with the cancel
 * action) in [sheet]; a class booking has no sheet of its own here.
 */
internal fun onCheckIn(booking: MyBooking, schedule: GymSchedule, sheet: MutableState<ScheduleTag?>) {
    if (booking.isPt) sheet.value = MyBookingItem(booking)
}
