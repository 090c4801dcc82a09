package com.ralnodor.app.feature.prs.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One `profiles` row as the roster reads it. */
@Serializable
internal data class ProfileRow(
    @SerialName("user_id") val userId: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
) {
    /** First and last name joined; blank when neither is set. */
    val fullName: String
        get() = listOfNotNull(firstName?.trim(), lastName?.trim()).filter { it.isNotEmpty() }.joinToString(" ")
}
