/*
 * Serializable equipment types, each with a raw key equal to its serial name and a display label.
 */
package com.ralnodor.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Equipment(val raw: String, val displayName: String) {
    @SerialName("barbell") Barbell("barbell", "Barbell"),
    @SerialName("dumbbell") Dumbbell("dumbbell", "Dumbbell"),
    @SerialName("machine") Machine("machine", "Machine"),
    @SerialName("bodyweight") Bodyweight("bodyweight", "Bodyweight"),
    @SerialName("cable") Cable("cable", "Cable"),
    @SerialName("kettlebell") Kettlebell("kettlebell", "Kettlebell"),
    @SerialName("band") Band("band", "Band"),
    @SerialName("other") Other("other", "Other");

    companion object {
        /**
         * Never returns null: any unrecognised or empty raw string, for example "trx", maps to
         * Other.
         */
        fun fromRaw(raw: String): Equipment = entries.find { it.raw == raw } ?: Other
    }
}
