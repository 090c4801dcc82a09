package com.ralnodor.app.feature.gym.billing

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Asks the server for a checkout session for [plan] and returns the URL of the payment page.
 * `payWith` is only sent when one was given.
 */
internal suspend fun checkoutRequest(
    gymId: String,
    plan: MembershipPlan,
    sheet: JoinState,
    payWith: String?,
): String =
    MemberBillingApi.requestUrl(
        buildJsonObject {
            put("action", "checkout")
            put("gymId", gymId)
            put("planId", plan.id)
            // The agreement as filled in on the join sheet is sent with the request, built from
            // the sheet's agreement and what was ticked.
            put("agreed", sheet.agreement.blocks(sheet.agreed))
            if (payWith != null) put("payWith", payWith)
        },
    )
