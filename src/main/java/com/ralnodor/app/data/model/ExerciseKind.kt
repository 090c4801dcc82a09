package com.ralnodor.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExerciseKind(val raw: String) {
    @SerialName("strength") Strength("strength"),
    @SerialName("warmup") Warmup("warmup"),
    @SerialName("both") Both("both");

    /** Whether an exercise of this kind belongs in the [list] of the given kind; [Both] belongs in every list. */
    fun belongsIn(list: ExerciseKind): Boolean = this == list || this == Both

    companion object {
        /**
         * Unknown strings become Strength, so such exercises appear only in Strength lists, never
         * Warmup ones.
         */
        fun fromRaw(raw: String): ExerciseKind = entries.find { it.raw == raw } ?: Strength
    }
}
