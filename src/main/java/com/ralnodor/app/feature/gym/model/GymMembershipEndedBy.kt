/*
 * Records whether staff or the member themself ended a membership; raw matches each serialized
 * name.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GymMembershipEndedBy {
    @SerialName("staff")
    Staff,

    @SerialName("self")
    Self;

    val raw: String get() = if (this == Staff) "staff" else "self"
}
