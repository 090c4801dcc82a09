/*
 * Draws one of three schedule section bodies from a single callable object, picking the layout by
 * the integer kind. The untyped slots primary, secondary and holder are cast differently for each
 * kind, so a caller must pass values that match the kind or a cast fails at runtime. Kind 0 shows
 * a coach heading, kind 1 shows a booking's cancel button or a front-desk notice, and any other
 * kind lists appointments with dividers between them. The object is called like a composable
 * lambda, with a scope, the current Composer and a changed mask.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.callbacks.GymOptionClick
import com.ralnodor.app.feature.gym.desk.FieldUpdater
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.ui.components.AppComponents
import java.time.Instant
import java.time.ZoneId

class BookingSectionContent(
    private val primary: Any?,
    private val secondary: Any?,
    private val holder: Any?,
    private val kind: Int,
) : (Any, Composer, Int) -> Unit {
    /**
     * Builds the kind-0 heading: coachName goes to primary, coachTrain to secondary and colors to
     * holder, so coachTrain becomes the main line and the nullable name becomes the line under it.
     */
    constructor(coachName: String?, colors: AppColors, coachTrain: String) : this(coachName, coachTrain, colors, 0)

    override fun invoke(scope: Any, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        when (kind) {
            0 -> {
                val colors = holder as AppColors
                val coachHeadline = primary as String?
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(GymUiComponents.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The main line is bold in primaryText only when a headline follows it; with
                    // no headline it drops to plain bodyLarge in mutedText.
                    Text(
                        text = secondary as String,
                        style = if (coachHeadline != null) FontStyles.withFontWeight(TypeScale.bodyLarge, FontWeight.W600) else TypeScale.bodyLarge,
                        color = if (coachHeadline != null) colors.primaryText else colors.mutedText,
                    )
                    coachHeadline?.let {
                        Text(
                            text = it,
                            style = TypeScale.labelLarge,
                            color = colors.mutedText,
                        )
                    }
                }
            }

            1 -> {
                val c = primary as MyBooking
                val colors = holder as AppColors
                // Cancelling is closed once the current instant is past cancelBy; when
                // parseInstant yields null, tooLate falls back to false and the cancel button is
                // shown.
                val tooLate = ScheduleFormatter.parseInstant(c.cancelBy)?.let {
                    Instant.now().isAfter(it)
                } ?: false
                Column(
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (tooLate) {
                        paddedLabel(
                            text = "Too late to cancel in the app. Tell the front desk.",
                        )
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        AppComponents.ActionButton(
                            label = "Cancel session",
                            onClick = secondary as () -> Unit,
                            color = colors.destructive,
                        )
                    }
                }
            }

            else -> {
                // For the list kind, primary holds the appointments, holder holds the FieldUpdater
                // passed to each click, and secondary holds the zone used to show times.
                @Suppress("UNCHECKED_CAST")
                val list = primary as List<Appointment>

                @Suppress("UNCHECKED_CAST")
                val disp = holder as FieldUpdater

                @Suppress("UNCHECKED_CAST")
                val zone = secondary as ZoneId
                // A divider comes before every row except the first, so three appointments get two
                // dividers and an empty list draws nothing.
                list.forEachIndexed { index, appt ->
                    if (index > 0) {
                        GymUiComponents.SectionDivider()
                    }
                    AppointmentRow(
                        appointment = appt,
                        zone = zone,
                        onClick = remember(disp, appt) { GymOptionClick(19, disp, appt) },
                    )
                }
            }
        }
    }
}
