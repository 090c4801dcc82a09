package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One membership row of a gym as the rosters read it: `user_id, role, status`. */
@Serializable
internal data class MemberRow(
    @SerialName("user_id") val userId: String,
    val role: String = "member",
    val status: String = "",
)
