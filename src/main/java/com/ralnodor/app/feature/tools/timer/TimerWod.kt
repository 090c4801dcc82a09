package com.ralnodor.app.feature.tools.timer

/** A known workout the timer can seed from. */
data class TimerWod(
    val slug: String,
    val name: String,
    val format: String,
    /** For-time cap, AMRAP length, or EMOM length, in minutes. */
    val minutes: Int,
    /** Movements that make up one round. */
    val movementCount: Int,
    val metricKey: String,
    val score: String,
    /** Reps in one round. */
    val repsPerRound: Int,
)
