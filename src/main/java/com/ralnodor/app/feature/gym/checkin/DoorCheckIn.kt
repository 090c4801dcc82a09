package com.ralnodor.app.feature.gym.checkin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's answer to a check-in with the code by the gym's door: the gym, whether the member
 * was already checked in today, and their visits this month.
 */
@Serializable
data class DoorCheckIn(
    @SerialName("gym_name") val gymName: String = "",
    val already: Boolean = false,
    @SerialName("visits_this_month") val visitsThisMonth: Int = 0,
)
