/*
 * Serializable per-group summary; each property is read from a snake_case JSON key such as
 * member_count.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupSummary(
    @SerialName("group_id") val groupId: String,
    @SerialName("member_count") val memberCount: Int,
    @SerialName("list_position") val listPosition: Int,
)
