/*
 * Renders the details of a member's pass: a caption with the plan name, a status line that can
 * start with a bold accented note, and a timeline of at most three dated events. The status line
 * and the first event both take their date from BillingFormatter.pastDueSince over the schedule's
 * payments, so they show the same moment. Retry and pause times arrive as strings and are parsed
 * with BillingFormatter.parseInstant, and a null string leaves its event out.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/**
 * The receiver is ColumnScope, so the text block, separator and timeline are emitted as siblings
 * into the caller's column.
 */
@Composable
internal fun ColumnScope.PassDetailsContent(
    pass: PassCardColors,
    subscription: MemberSubscription,
    schedule: MembershipData,
    pauseAt: String?,
    zone: ZoneId,
    now: Instant,
    bankDeclined: Boolean,
    note: String?,
    accentColor: Color,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        UppercaseCaption(BillingFormatter.planNameFor(subscription, schedule.plans))

        Text(
            buildAnnotatedString {
                if (note != null) {
                    withStyle(SpanStyle(color = accentColor, fontWeight = FontWeight.Bold)) {
                        append(note)
                    }
                }
                // The status line is capitalised when it starts the text.
                val date = BillingFormatter.dueSinceText(
                    BillingFormatter.pastDueSince(subscription, schedule.payments),
                    zone,
                    now = now,
                )
                // With a note, the date text is appended as it is, keeping any leading space as
                // the gap after the note. Without a note it is trimmed and its first character
                // upper-cased, so " due soon" becomes "Due soon".
                append(
                    if (note != null) date
                    else date.trim().replaceFirstChar { it.uppercase() },
                )
            },
            color = pass.body,
            style = bodyTextStyle(15),
        )
    }

    // What went wrong, when the payment is retried, and the cutoff that pauses access.
    val locale = Locale.getDefault()
    // Events are added in a fixed order, failure then retry then pause, and shown in that order
    // whatever their dates.
    val events = buildList {
        BillingFormatter.pastDueSince(subscription, schedule.payments)?.let { failedAt ->
            if (bankDeclined) {
                // Only the failure event is marked upcoming, which gives it the filled accent dot
                // and highlight colour; bankDeclined changes only its title.
                add(PassDetailEvent("Your bank payment didn't go through", BillingFormatter.formatDate(failedAt, now, zone, locale), upcoming = true))
            } else {
                add(PassDetailEvent("Payment failed", BillingFormatter.formatDate(failedAt, now, zone, locale), upcoming = true))
            }
        }
        subscription.nextRetryAt
            ?.let(BillingFormatter::parseInstant)
            ?.let { retry -> add(PassDetailEvent("Stripe tries your card again", BillingFormatter.formatDate(retry, now, zone, locale), upcoming = false)) }
        pauseAt
            ?.let(BillingFormatter::parseInstant)
            ?.let { pause -> add(PassDetailEvent("Gym access pauses if you haven't paid", BillingFormatter.formatDate(pause, now, zone, locale), upcoming = false)) }
    }

    // With no events, neither the separator nor the timeline is drawn.
    if (events.isNotEmpty()) {
        SeparatorLine(pass.divider)
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            events.forEach { event ->
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Both markers are 10 dp, a filled accent dot or a grey outlined ring, so the
                    // titles line up.
                    if (event.upcoming) {
                        Box(modifier = Modifier.size(10.dp).clip(CircleShape).background(accentColor))
                    } else {
                        Box(modifier = Modifier.size(10.dp).border(2.dp, Color(0xFF6A6C63), CircleShape))
                    }
                    // weight(1f) gives the title the remaining width and pushes the date to the
                    // end of the row.
                    Text(
                        event.title,
                        modifier = Modifier.weight(1f),
                        color = if (event.upcoming) pass.highlight else Color(0xFFC9CCBF),
                        style = bodyTextStyle(14),
                    )
                    Text(
                        event.subtitle,
                        color = Color(0xFF9A9D90),
                        style = labelTextStyle(13, FontWeight.Medium),
                    )
                }
            }
        }
    }
}
