/*
 * Serializable check-in summary; every field has a default, so missing JSON keys decode as
 * disabled, zero visits and no last visit.
 */
package com.ralnodor.app.feature.gym.checkin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckInStatus(
    val enabled: Boolean = false,
    @SerialName("visits_this_month") val visitsThisMonth: Int = 0,
    @SerialName("last_visit_at") val lastVisitAt: String? = null,
)
