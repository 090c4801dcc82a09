/*
 * Serializable ways a load is given, with raw keys matching the serial names.
 */
package com.ralnodor.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeightMode(val raw: String, val displayName: String) {
    @SerialName("weighted") Weighted("weighted", "Weight"),
    /**
     * Some labels are short symbols like "%" and "BW" rather than full words.
     */
    @SerialName("percentage") Percentage("percentage", "%"),
    @SerialName("bodyweight") Bodyweight("bodyweight", "BW"),
    @SerialName("notApplicable") NotApplicable("notApplicable", "N/A");
}
