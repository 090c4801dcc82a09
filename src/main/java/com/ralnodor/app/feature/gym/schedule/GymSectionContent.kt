/*
 * Draws one schedule row for a class session. The row has a text column with date and time, a
 * duration line, capacity and a cancellation note, followed by a status chip at the end. The texts
 * come from ScheduleFormatter, using the schedule's zone and day and the device default locale.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymRowPadding
import com.ralnodor.app.feature.gym.ui.GymSection
import java.util.Locale
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Wraps the row in a GymSection, while GymSectionContent can also be placed on its own without
 * that wrapper.
 */
@Composable
fun GymSectionItem(
    session: ClassSession,
    schedule: GymSchedule,
    theme: AppColors,
) {
    GymSection {
        GymSectionContent(session, schedule, theme)
    }
}

@Composable
fun GymSectionContent(
    session: ClassSession,
    schedule: GymSchedule,
    theme: AppColors,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(GymRowPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Weight 1f lets the text column take all the width the chip leaves free, which keeps the
        // chip at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = ScheduleFormatter.formatDateTime(session.startsAt, schedule.zone, schedule.day, Locale.getDefault()),
                color = theme.textPrimary,
                style = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600),
            )
            Text(
                text = ScheduleFormatter.durationLine(session.minutes, session.coachName, session.groupName),
                color = theme.textSecondary,
                style = TypeScale.labelLarge,
            )
            // Capacity shows only for a positive capacity on a class that is not cancelled, so a
            // capacity of 0 or a cancelled class hides the line.
            if (session.capacity > 0 && !session.cancelled) {
                Text(
                    text = ScheduleFormatter.capacityText(session.booked, session.capacity, session.waitlist),
                    color = theme.textSecondary,
                    style = TypeScale.labelLarge,
                )
            }
            // A blank note counts as no note, so the extra line appears only for a cancelled class
            // with real text.
            val note = session.cancelNote?.takeIf { it.isNotBlank() }
            if (session.cancelled && note != null) {
                Text(
                    text = note,
                    color = theme.textSecondary,
                    style = TypeScale.labelLarge,
                )
            }
        }
        // Cancellation overrides the member's own status, so a cancelled class always shows the
        // Cancelled chip. Otherwise no chip appears when statusLabel returns null.
        if (session.cancelled) {
            StatusChip("Cancelled", ChipKind.Bad)
        } else {
            ScheduleFormatter.statusLabel(session.myStatus, session.myPosition)?.let { label ->
                StatusChip(label, statusChipKind(session.myStatus))
            }
        }
    }
}
