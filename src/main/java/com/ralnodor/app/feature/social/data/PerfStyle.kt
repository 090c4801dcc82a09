package com.ralnodor.app.feature.social.data

// =========================================================
// Performance "style" — how a metric value is rendered,
// together with its base unit.
// =========================================================

enum class PerfStyle(
    val id: String,
    val baseUnit: String,
) {
    Seconds("seconds", "s"),
    /**
     * Stored in seconds like Seconds; only the rendering differs.
     */
    Clock("clock", "s"),                       // base = seconds
    JumpHeight("jump_height", "cm"),
    JumpDistance("jump_distance", "cm"),
    Mass("mass", "kg"),
    Speed("speed", "mps"),                     // base = m/s
    Reps("reps", "reps"),
    /**
     * Shares the "reps" base unit with Reps.
     */
    RoundsReps("rounds_reps", "reps");

    companion object {
        /** The style a catalog names by its id; null for an unknown or missing id. */
        fun fromCatalogValue(value: String?): PerfStyle? = PerfStyleLookup.findStyleById(value)
    }
}
