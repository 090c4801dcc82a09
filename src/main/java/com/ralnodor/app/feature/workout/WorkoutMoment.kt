/*
 * Holds one workout's batch of session records for a day, with an optional note. Each instance
 * gets a random UUID id unless one is given.
 */
package com.ralnodor.app.feature.workout

import java.time.LocalDate
import java.util.UUID

data class WorkoutMoment(
    val id: String = UUID.randomUUID().toString(),
    val workoutId: String,
    val records: List<SessionPR>,
    val canLog: Boolean,
    val day: LocalDate,
    val note: String?,
) {
    override fun toString(): String =
        "Moment(id=$id, workoutId=$workoutId, records=$records, canLog=$canLog, day=$day, note=$note)"
}
