/*
 * Roles a gym user can hold, serialized as lowercase codes.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GymRole(val label: String) {
    @SerialName("owner") Owner("Owner"),
    @SerialName("coach") Coach("Coach"),
    @SerialName("member") Member("Member");

    /**
     * Lowercases the constant name, so Coach gives "coach", matching its SerialName.
     */
    val raw: String get() = name.lowercase()
}
