/*
 * Lists the four ways a block score is measured, each with a raw key used for serialization and
 * lookup, plus display texts.
 */
package com.ralnodor.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BlockScoreKind(val raw: String, val title: String, val explanation: String) {
    @SerialName("time")
    Time("time", "For Time", "Score is the time it took"),

    @SerialName("roundsReps")
    RoundsReps("roundsReps", "AMRAP", "Score is rounds and reps"),

    @SerialName("reps")
    Reps("reps", "Reps", "Score is total reps"),

    @SerialName("load")
    Load("load", "Load", "Score is the total weight lifted");

    /**
     * Only Time treats smaller values as better, so ranksAbove compares its primary ascending.
     */
    val lowerIsBetter: Boolean get() = this == Time

    /** Raw value as the server expects it. Note: `roundsReps` → `rounds_reps`. */
    val serverValue: String get() = if (this == RoundsReps) "rounds_reps" else raw

    companion object {
        /**
         * Returns null for null or unknown keys, including "rounds_reps", because this matches
         * raw, not serverValue.
         */
        fun fromRaw(raw: String?): BlockScoreKind? = entries.firstOrNull { it.raw == raw }
    }
}
