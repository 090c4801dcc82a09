/*
 * Holds a member's user id and role, plus an optional status, decoded by kotlinx.serialization.
 */
package com.ralnodor.app.feature.prs.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input without a status key still decodes with status as null, but user_id and role must be
 * present.
 */
@Serializable
@SerialName("com.ralnodor.app.feature.prs.data.PerformanceAccess.MemberRow")
internal data class MemberRow(
    @SerialName("user_id") val userId: String,
    val role: String,
    val status: String? = null,
)
