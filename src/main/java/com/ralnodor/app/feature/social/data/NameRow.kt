/*
 * Serializable row that reads user_id, first_name and last_name keys; both name parts become null
 * when missing.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NameRow(
    @SerialName("user_id")
    val userId: String,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
)
