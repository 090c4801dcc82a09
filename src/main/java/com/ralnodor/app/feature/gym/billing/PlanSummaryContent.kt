package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.Composable
import java.time.ZoneId

@Composable
internal fun PlanSummaryContent(
    pass: PassCardColors,
    plan: MembershipPlan,
    subscription: MemberSubscription?,
    zone: ZoneId,
) {
    UppercaseCaption(plan.name)
    SeparatorLine(pass.divider)
    PassCellRows(
        pass,
        buildList {
            // This row is always shown, priced from the plan alone.
            add("Paid today" to BillingFormatter.formatPrice(
                cents = BillingFormatter.totalPriceCents(plan),
                currency = plan.currency,
            ))
            // The "Next charge" row appears only when a subscription exists and currentPeriodEndText
            // returns text for it.
            subscription
                ?.let { BillingFormatter.currentPeriodEndText(it, zone) }
                ?.let { add("Next charge" to it) }
        },
    )
}
