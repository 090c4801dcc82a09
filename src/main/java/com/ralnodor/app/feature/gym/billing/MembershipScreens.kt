package com.ralnodor.app.feature.gym.billing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.ColorSchemes
import java.time.Instant
import java.time.ZoneId

/**
 * The head of a past-due or locked membership: the gym's pass ([GymPassCard]) with whose
 * membership it is and the first commit's past-due body ([PassDetailsContent]): the plan, what is
 * owed since when ([chargeLabel], or no amount when no plan matches), then the failed payment (the
 * bank's, when [showDeclineText]), the card's next retry and when gym access pauses.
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
    val pass = passColors()
    GymPassCard(label, passState, pass) {
        Text(subscriberName, color = pass.muted, style = textStyle(14))
        PassDetailsContent(pass, subscription, data, subscription.graceUntil, zone, nowUtc, showDeclineText, chargeLabel, colors.error)
    }
}
