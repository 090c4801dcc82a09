package com.ralnodor.app.feature.gym.billing

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Asks the backend for a checkout of [charge] and returns the URL to open. */
private suspend fun requestCheckout(
    gymId: String,
    charge: MemberCharge,
): String =
    MemberBillingApi.instance.requestUrl(
        buildJsonObject {
            // Only the charge's id is sent, not its other fields.
            put("action", "checkout")
            put("gymId", gymId)
            put("chargeId", charge.id)
        },
    )

/** The checkout request for [charge], as the block a Pay button hands to openCheckout. */
internal fun chargeCallback(gymId: String, charge: MemberCharge): suspend () -> String =
    { requestCheckout(gymId, charge) }
