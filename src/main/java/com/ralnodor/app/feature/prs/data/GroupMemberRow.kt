/*
 * Holds one pairing of a group id with a user id, decoded by kotlinx.serialization from snake_case
 * keys.
 */
package com.ralnodor.app.feature.prs.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralnodor.app.feature.prs.data.PerformanceAccess.GroupMemberRow")
internal data class GroupMemberRow(
    @SerialName("group_id") val groupId: String,
    @SerialName("user_id") val userId: String,
)
