/*
 * Shows the given bookings under one title with a divider before every row but the first. Each
 * row's cancel action puts its booking into the shared bookingState.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralnodor.app.feature.gym.ui.GymDivider
import com.ralnodor.app.feature.gym.ui.GymSection

/**
 * "Your sessions": the member's own bookings, one card each, with dividers between them.
 */
@Composable
internal fun BookingsSection(
    bookings: ArrayList<MyBooking>,
    schedule: GymSchedule,
    bookingState: MutableState<Any?>,
) {
    GymSection(title = "Your sessions") {
        bookings.forEachIndexed { index, booking ->
            if (index > 0) {
                GymDivider()
            }
            // The lambda is remembered per booking, so it keeps its identity across recompositions
            // until the booking changes.
            val onCancel = remember(booking) {
                { bookingState.value = booking }
            }
            MyBookingRow(booking, schedule, true, onCancel)
        }
    }
}
