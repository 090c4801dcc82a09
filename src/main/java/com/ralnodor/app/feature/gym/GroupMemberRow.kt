/*
 * Serializable record linking a user to a group under the serialized keys group_id and user_id.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralnodor.app.feature.gym.GymAccount.GroupMemberRow")
internal data class GroupMemberRow(
    @SerialName("group_id") val groupId: String,
    @SerialName("user_id") val userId: String,
)
