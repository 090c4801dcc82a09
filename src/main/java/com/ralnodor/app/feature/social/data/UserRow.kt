/*
 * Serializable row that maps the user_id column to userId.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserRow(
    @SerialName("user_id") val userId: String,
)
