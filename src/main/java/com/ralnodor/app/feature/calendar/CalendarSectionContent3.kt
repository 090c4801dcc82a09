/*
 * Renders one of two calendar header blocks inside a composable slot: a month title or a payment
 * summary. The mode in the private constructor picks the branch, and each public constructor fixes
 * it. For month headers amountCents holds an item index and data is a WorkoutMonth. For summaries
 * amountCents holds a cent total and data is a list of attendees.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Locale
import app.theme.AppColors
import theme.AppType
import theme.Spacing

class CalendarSectionContent3 private constructor(
    @JvmField val mode: Int,
    @JvmField val amountCents: Int,
    @JvmField val data: Any,
    @JvmField val palette: AppColors,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Summary form: mode 1, with the total in cents and members as the attendee list.
     */
    constructor(amountCents: Int, members: ArrayList<*>, palette: AppColors) :
        this(1, amountCents, members, palette)

    /**
     * Month-header form: mode 0, with the list index stored in amountCents.
     */
    constructor(month: WorkoutMonth, palette: AppColors, index: Int) :
        this(0, index, month, palette)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = androidx.compose.runtime.drawComposable(composer as androidx.compose.runtime.Composer, 0) {
        when (mode) {
            0 -> {
                // Month header; amountCents holds the item index here.
                val month = (data as WorkoutMonth).month
                val monthDate = month.atDay(1)
                // Formats the first day of the month as month name plus year, then uppercases it
                // with Locale.ROOT, so the casing does not follow the device locale's rules.
                val title = monthDate.format(localizedFormatter("MMMMyyyy", "MMMM yyyy")).uppercase(Locale.ROOT)
                // The first header, index 0, gets no top padding; every later one is pushed down
                // by Spacing.sectionGap.
                Text(
                    title,
                    modifier = Modifier
                        .padding(top = if (amountCents == 0) 0.dp else Spacing.sectionGap, bottom = 10.dp)
                        .semantics { heading() },
                    color = palette.textSecondary,
                    style = AppType.monthHeader,
                )
            }
            else -> {
                val attendance = data as ArrayList<*>
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Zero cents with members present means attendance was recorded without
                    // amounts, so a paid count replaces the currency value. Zero cents with no
                    // members falls to the currency branch and shows a zero total collected from 0
                    // members.
                    if (amountCents == 0 && attendance.isNotEmpty()) {
                        Text(
                            "${attendance.size} paid",
                            color = palette.emphasis,
                            style = AppType.headline(34, androidx.compose.ui.text.font.FontWeight.W900),
                        )
                        Text("No amounts recorded", color = palette.textSecondary, style = AppType.caption)
                    } else {
                        val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
                        // Whole-dollar totals drop the fraction: 2500 cents formats as 25 with no
                        // decimals, while 2550 formats as 25.50. The currency symbol and
                        // separators follow the device default locale.
                        val wholeDollars = (amountCents % 100 == 0)
                        formatter.minimumFractionDigits = if (wholeDollars) 0 else 2
                        formatter.maximumFractionDigits = if (wholeDollars) 0 else 2
                        Text(
                            formatter.format(amountCents / 100.0),
                            color = palette.emphasis,
                            style = AppType.headline(34, androidx.compose.ui.text.font.FontWeight.W900),
                        )
                        val attendeeCount = attendance.size
                        // Singular wording is used for exactly one attendee and plural for every
                        // other count, including zero.
                        val caption = if (attendeeCount == 1) {
                            "collected from 1 member"
                        } else {
                            "collected from $attendeeCount members"
                        }
                        Text(caption, color = palette.textSecondary, style = AppType.caption)
                    }
                }
            }
        }
    }
}
