/*
 * Holds a gym member's profile, serialized with snake_case field names, with computed properties
 * that parse the raw timestamp and gender strings again on every read.
 */
package com.ralnodor.app.feature.gym.model

import app.util.AppHelpers
import com.ralnodor.app.data.model.RxGender
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.Instant

@Serializable
data class GymProfile(
    @SerialName("user_id") val userId: String,
    @SerialName("first_name") val firstName: String = "",
    @SerialName("last_name") val lastName: String = "",
    val email: String? = null,
    val phone: String? = null,
    val age: Int? = null,
    @SerialName("age_recorded_at") val ageRecordedAtRaw: String? = null,
    @SerialName("client_platform") val clientPlatform: String? = null,
    @SerialName("rx_gender") val rxGenderRaw: String? = null,
) {
    val ageRecordedAt: Instant?
        get() = AppHelpers.parseInstant(ageRecordedAtRaw)

    /**
     * Trim drops the stray space when either part is empty, and both parts empty give an empty
     * string.
     */
    val fullName: String get() = "$firstName $lastName".trim()
    val id: String get() = userId
    val rxGender: RxGender? get() = com.ralnodor.app.data.model.RxGenderParser.fromRaw(rxGenderRaw)
    /**
     * Only these two exact platform strings count, so null or any other value yields false.
     */
    val isAndroid: Boolean get() = clientPlatform == "android-web" || clientPlatform == "android-app"
}
