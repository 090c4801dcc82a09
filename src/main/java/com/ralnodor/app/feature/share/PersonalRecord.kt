/*
 * Holds one exercise's record lift, with previousBest null when there is none; toString labels it
 * Record.
 */
package com.ralnodor.app.feature.share

data class PersonalRecord(
    val exerciseName: String,
    val reps: Int,
    val weight: Double,
    val unit: String,
    val previousBest: Double?,
) {
    override fun toString() =
        "Record(exerciseName=$exerciseName, reps=$reps, weight=$weight, unit=$unit, previousBest=$previousBest)"
}
