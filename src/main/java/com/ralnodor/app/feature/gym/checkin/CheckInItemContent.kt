/*
 * Renders one card for a finished desk check-in: a header, the member's name, an optional billing
 * note and a line about recent visits. The billing value and the result value drive the accent
 * colour, the header wording and the note.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.RowPadding as contentPadding
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import java.util.Locale

/** List item showing the outcome of a desk check-in. */
@Composable
internal fun CheckInItemContent(
    checkIn: DeskCheckIn,
    colors: AppColors,
) {
    // Locked members and repeat check-ins share the muted accent.
    val accent = when (checkIn.billing) {
        "locked" -> colors.mutedColor
        "paused", "past_due" -> colors.warningColor
        else -> if (checkIn.result == "already") colors.mutedColor else colors.successColor
    }
    // The accent is worked out above. For example, billing "paid" with result "already" falls to
    // the else branch and gets the muted colour.
    GymSection(accentColor = accent) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            // Locale.ROOT keeps the uppercasing of the formatted time the same on every device
            // locale.
            Text(
                if (checkIn.result == "already") "ALREADY CHECKED IN AT " + formatTime(
                    checkIn.visitedAt
                ).uppercase(Locale.ROOT) else "CHECKED IN",
                color = colors.secondaryTextColor,
                style = FontStyles.withFontWeight(
                    TypeScale.labelMedium,
                    FontWeight.Medium
                ),
            )
            Text(
                checkIn.name,
                color = colors.primaryTextColor,
                style = FontStyles.withFontWeight(
                    TypeScale.labelSmall,
                    FontWeight.Medium
                ),
            )
            // For "paid", a planName of "Gold" gives "Gold · paid up", and a null planName gives
            // "Paid up". Any billing value not listed gives null, so no note line is drawn.
            val statusNote: String? = when (checkIn.billing) {
                "paid" -> checkIn.planName?.plus(" · paid up") ?: "Paid up"
                "past_due" -> "Last payment failed"
                "paused" -> "Membership on hold"
                "locked" -> "Paused for an unpaid bill"
                else -> null
            }

            // Only "paid" and "locked" get their own colours. "past_due" and "paused" share the
            // neutral colour.
            if (statusNote != null) Text(
                statusNote,
                color = if (checkIn.billing == "paid") colors.paidColor else if (checkIn.billing == "locked") colors.lockedColor else colors.neutralColor,
                style = FontStyles.withFontWeight(
                    TypeScale.bodySmall,
                    FontWeight.SemiBold
                ),
            )

            // A missing count shows as 0. Only exactly 1 uses the singular, so 0 reads "0 visits".
            val visits = checkIn.visits30d ?: 0
            val visitLabel = if (visits == 1) "visit" else "visits"
            // When parseInstant returns null for previousVisitAt, the text falls back to "first
            // visit".
            val lastVisit = parseInstant(checkIn.previousVisitAt)
                ?.let { "last visit " + relativeDayLabel(it) }
                ?: "first visit"
            // For example, visits30d 1 with no previous visit reads "1 visit in the last 30 days ·
            // first visit".
            Text(
                "$visits $visitLabel in the last 30 days · $lastVisit",
                color = colors.secondaryTextColor,
                style = TypeScale.caption,
            )
        }
    }
}
