package com.ralnodor.app.feature.social.waivers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyProfile(
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    val age: Int? = null,
) {
    /**
     * Null parts become empty, and trim drops the stray space. No names gives "".
     */
    val fullName: String get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()

    /** 18 or older; an unknown age counts as under 18, as the guardian rule reads it. */
    fun isAdult(): Boolean = (age ?: 0) >= 18
}
