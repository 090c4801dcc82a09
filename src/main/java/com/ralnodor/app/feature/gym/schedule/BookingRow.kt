/*
 * Lays out one booking as a column: the coach name or the booking name, the session time line in
 * the schedule's zone and day, and then either a Paid chip or the price with a note to pay at the
 * gym. BookingItem wraps the same row in a GymSection so it can stand as a list item.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymContentPadding
import com.ralnodor.app.feature.gym.ui.GymSection
import app.theme.AppColors
import theme.AppType
import theme.withFont

/**
 * A booking row: coach or class name, time, then paid status or the price to pay.
 */
@Composable
internal fun BookingRow(booking: MyBooking, colors: AppColors, schedule: GymSchedule) {
    // A missing price counts as zero, so an unpaid booking with no priceCents shows no price line
    // at all.
    val price = booking.priceCents ?: 0L
    Column(
        modifier = Modifier.fillMaxWidth().padding(GymContentPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // A blank coach name is first turned into null, so both a null and a whitespace-only coach
        // name fall back to the booking's own name.
        val person = booking.coachName?.ifBlank { null } ?: booking.name
        Text(
            person,
            style = AppType.body.withFont(FontWeight.W700),
            color = colors.ink,
        )
        Text(
            ScheduleFormatter.sessionTimeLine(booking.startsAt, booking.minutes, schedule.zone, schedule.day),
            style = AppType.label,
            color = colors.ink,
        )
        // Paid is checked first. A paid booking priced at 1500 shows only the chip, and an unpaid
        // booking priced at 0 shows nothing here.
        when {
            booking.paid -> StatusChip("Paid", ChipKind.Strong)
            price > 0 -> Text(
                "${ScheduleFormatter.formatPrice(price, booking.currency)} · Pay at the gym",
                style = AppType.hint,
                color = colors.muted,
            )
        }
    }
}

/** The booking row in a section of its own, as a list item's content. */
@Composable
internal fun BookingItem(booking: MyBooking, colors: AppColors, schedule: GymSchedule) {
    GymSection {
        BookingRow(booking, colors, schedule)
    }
}
