package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import java.time.Instant
import java.time.ZoneId

/**
 * The head of a past-due or locked membership: the gym's label, the pass state, the plan, whose
 * membership it is, and what is owed since when ([chargeLabel], or no amount when no plan
 * matches). [showDeclineText] adds that the bank declined the last payment.
 */
@Composable
fun PastDueSummary(
    label: String,
    data: MembershipData,
    subscription: MemberSubscription,
    passState: MembershipText.PassState,
    subscriberName: String,
    chargeLabel: String?,
    nowUtc: Instant,
    zone: ZoneId,
    showDeclineText: Boolean,
) {
    val colors = ColorSchemes.LocalAppColors.current
    val dueSince = BillingFormatter.pastDueSince(subscription, data.payments)
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        UppercaseCaption(label)
        PassStateLabel(passState, false, colors.textPrimary)
        Text(BillingFormatter.planNameFor(subscription, data.plans), color = colors.textPrimary, style = textStyle(22, FontWeight.Bold))
        Text(subscriberName, color = colors.textSecondary, style = textStyle(14))
        Text((chargeLabel ?: "Payment") + BillingFormatter.dueSinceText(dueSince, zone, nowUtc), color = colors.error, style = textStyle(14, FontWeight.SemiBold))
        if (showDeclineText) {
            Text("Your bank declined the last payment.", color = colors.textSecondary, style = textStyle(13))
        }
    }
}
