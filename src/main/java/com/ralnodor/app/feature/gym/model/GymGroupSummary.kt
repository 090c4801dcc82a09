/*
 * Gym group summary read from snake_case JSON; absent member_count becomes 0 and absent
 * list_position null.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GymGroupSummary(
    @SerialName("group_id") val groupId: String,
    @SerialName("member_count") val memberCount: Int = 0,
    @SerialName("list_position") val listPosition: Int? = null,
)
