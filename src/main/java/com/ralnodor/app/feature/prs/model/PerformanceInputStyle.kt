/*
 * Describes how a performance value is entered, and derives from each input style the unit it is
 * kept in and whether lower or higher values count as better.
 */
package com.ralnodor.app.feature.prs.model

/**
 * Value input shapes for performance metrics, each mapped to a canonical [baseUnit].
 */
enum class PerformanceInputStyle(val raw: String, val title: String) {
    Seconds("seconds", "Time (seconds)"),
    Clock("clock", "Time (min:sec)"),
    JumpHeight("jump_height", "Height"),
    JumpDistance("jump_distance", "Distance"),
    Mass("mass", "Weight"),
    Speed("speed", "Speed"),
    Reps("reps", "Reps"),
    RoundsAndReps("rounds_reps", "Rounds + reps");

    /**
     * Both time styles resolve to seconds and both jump styles to centimeters, so metrics of
     * either style in a pair share one unit.
     */
    val baseUnit: PerformanceBaseUnit
        get() = when (this) {
            Seconds, Clock -> PerformanceBaseUnit.Seconds
            JumpHeight, JumpDistance -> PerformanceBaseUnit.Centimeters
            Mass -> PerformanceBaseUnit.Kilograms
            Speed -> PerformanceBaseUnit.MetersPerSecond
            Reps, RoundsAndReps -> PerformanceBaseUnit.Reps
        }

    val defaultBetter: PerformanceBetter
        get() = when (this) {
            // Only the two time styles default to lower-is-better; every other style, speed and
            // reps included, defaults to higher.
            Seconds, Clock -> PerformanceBetter.Lower
            else -> PerformanceBetter.Higher
        }

    companion object {
        /** Input styles users can pick; `rounds_reps` is excluded. */
        @JvmField
        val customChoices: List<PerformanceInputStyle> = entries.filterNot { it == RoundsAndReps }
    }
}
