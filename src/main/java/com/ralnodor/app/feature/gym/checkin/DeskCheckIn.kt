package com.ralnodor.app.feature.gym.checkin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's answer when the front desk checks a member in. result reads "already" when the
 * member was checked in earlier (at visitedAt) and "not_a_member" when they left the gym; billing
 * ("paid", "past_due", "paused", "locked" or absent) and the plan name describe the membership.
 */
@Serializable
data class DeskCheckIn(
    val result: String,
    val name: String = "",
    @SerialName("visited_at") val visitedAt: String? = null,
    val billing: String? = null,
    @SerialName("plan_name") val planName: String? = null,
    @SerialName("visits_30d") val visits30d: Int? = null,
    @SerialName("previous_visit_at") val previousVisitAt: String? = null,
)
