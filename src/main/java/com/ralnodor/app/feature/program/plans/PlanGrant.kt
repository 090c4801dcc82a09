/*
 * Serializable record of a plan granted to a member at a gym.
 */
package com.ralnodor.app.feature.program.plans

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing sent_by_name decodes to null; all other keys are required.
 */
@Serializable
data class PlanGrant(
    val id: String,
    @SerialName("gym_id") val gymId: String,
    @SerialName("plan_slug") val planSlug: String,
    @SerialName("member_id") val memberId: String,
    @SerialName("sent_by_name") val sentByName: String? = null,
)
