/*
 * Internal serializable row linking a group_id to a user_id; both keys are required when decoding,
 * because neither has a default.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GroupMemberRow(
    @SerialName("group_id") val groupId: String,
    @SerialName("user_id") val userId: String,
)
