/*
 * Draws one coach's card on the schedule: an accessible header with avatar, name, session length
 * and optional price, then either an empty-day notice or a wrapping row of opening times. The
 * times are drawn by GymScheduleContent, which is called directly as a function object with the
 * FlowRow scope and the current composer. It receives the booking callback, the zone and the
 * bookable flag, so whether and how a time can be booked is decided there.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.billing.BillingFormatter
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import java.time.ZoneId

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.CoachOpeningsSection(
    openings: List<String>,
    colors: AppColors,
    coach: PtOpenings.Coach,
    currency: String?,
    zoneId: ZoneId,
    onBook: (String) -> Unit,
    bookable: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(GymUiComponents.contentPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Avatar and coach details are read as one element by accessibility services.
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            InitialsAvatar(coach.name)
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = coach.name,
                    style = FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.W600),
                    color = colors.primaryText,
                )
                // A price suffix appears only for a positive priceCents, and currency falls back
                // to "cad" when null. The Long amount is clamped into Int range before formatting,
                // so huge values can't overflow the conversion. A null or non-positive price
                // yields an empty string.
                val price = coach.priceCents?.takeIf { it > 0 }?.let { cents ->
                    val cur = currency ?: "cad"
                    " · ${BillingFormatter.formatPriceWithDefaults(cents.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt(), cur, compact = true)}"
                }.orEmpty()
                // With minutes 45 and a price, this reads "45 min · " plus the formatted price;
                // with no price it is just "45 min".
                Text(
                    text = "${coach.minutes} min$price",
                    style = TypeScale.labelLarge,
                    color = colors.mutedText,
                )
            }
        }
        // An empty list shows a notice instead of an empty FlowRow, so the card never ends on
        // blank space.
        if (openings.isEmpty()) {
            Text(
                text = "No open times this day",
                style = TypeScale.bodySmall,
                color = colors.mutedText,
            )
        } else {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // ArrayList(openings) gives GymScheduleContent its own copy of the times. The
                // trailing call renders it at once into this FlowRow with a changed mask of 0.
                GymScheduleContent(
                    ArrayList(openings),
                    zoneId,
                    onBook,
                    bookable,
                )(this, currentComposer, 0)
            }
        }
    }
}
