/*
 * Builds the body of the PT coach booking confirmation: a bold heading naming the coach, a line
 * with the session time, and an optional muted price note. All of it sits in one GymSection column
 * with 6dp between lines. ScheduleFormatter produces both the time line and the price text, so
 * this file only arranges them.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.TypeScale
import theme.withFontWeight
import java.time.LocalDate
import java.time.ZoneId

/* Confirmation card for booking a PT coach; the price line is shown only
 * for a positive price. */
@Composable
internal fun CoachBookingItem(
    coach: PtOpenings.Coach,
    styles: AppColors,
    product: String,
    zone: ZoneId,
    date: LocalDate,
    currency: String,
) {
    GymUiComponents.GymSection {
        // Fills the section width and left-aligns the text inside the shared content padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(GymUiComponents.contentPadding),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Book ${coach.name}?",
                style = TypeScale.displaySmall.withFontWeight(FontWeight.W700),
                color = styles.textPrimary,
            )
            // The product argument is passed as the formatter's whenIso input, so callers must
            // give a time string the formatter can read. coach.minutes sets the session length,
            // and date is used as today.
            Text(
                text = ScheduleFormatter.sessionTimeLine(
                    whenIso = product,
                    minutes = coach.minutes,
                    zone = zone,
                    today = date,
                ),
                style = TypeScale.bodyLarge,
                color = styles.textPrimary,
            )
            // A null, zero or negative price skips the line. For example, priceCents 2500 is
            // formatted with the currency and then followed by "paid at the gym."
            coach.priceCents?.takeIf { it > 0 }?.let { price ->
                Text(
                    text = "${ScheduleFormatter.formatPrice(price, currency)}, paid at " +
                        "the gym.",
                    style = TypeScale.bodySmall,
                    color = styles.textMuted,
                )
            }
        }
    }
}
