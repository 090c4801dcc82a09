/*
 * Serializable exercise categories, each with a raw key and a display label.
 */
package com.ralnodor.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExerciseCategory(val raw: String, val displayName: String) {
    @SerialName("compound") Compound("compound", "Compound"),
    @SerialName("isolation") Isolation("isolation", "Isolation"),
    @SerialName("unilateral") Unilateral("unilateral", "Unilateral");

    companion object {
        /**
         * Unknown raw strings, including empty ones, fall back to Compound rather than null.
         */
        fun fromRaw(raw: String): ExerciseCategory = entries.find { it.raw == raw } ?: Compound
    }
}
