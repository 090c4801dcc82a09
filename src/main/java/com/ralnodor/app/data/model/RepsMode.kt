/*
 * Serializable choice between counting reps and timing a set, each with a raw key and a label.
 */
package com.ralnodor.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RepsMode(val raw: String, val displayName: String) {
    @SerialName("reps") Reps("reps", "Reps"),
    @SerialName("time") Time("time", "Timed");
}
