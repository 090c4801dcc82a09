/*
 * Formats numbers and weights for set rows and finds the latest earlier note on the same exercise
 * in workout history.
 */
package com.ralnodor.app.feature.workout

import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

/**
 * Whole values under 1e15 print with no decimals and others with one decimal, using a dot: 80.0
 * gives "80" and 62.5 gives "62.5"; NaN or infinity gives "0".
 */
fun formatNumber(value: Double): String { if (value.isInfinite() || value.isNaN()) return "0"; return if (value == floor(value) && abs(value) < 1e15) value.toLong().toString() else String.format(Locale.US, "%.1f", value) }
/**
 * Skips the current workout, workouts dated after it and blank notes; the latest date wins, and on
 * a tie the note found first is kept.
 */
fun findPreviousNote(item: WorkoutItemFull, current: WorkoutFull?, history: List<WorkoutFull>): LastNote? {
    val targetExerciseId = item.exercise?.id?: return null; var latestNote: LastNote? = null
    for (workoutFull in history) {
        if (workoutFull.workout.id == current?.workout?.id) continue; val checkWorkout = workoutFull.workout
        if (current != null && checkWorkout.date > current.workout.date) continue
        for (checkItem in workoutFull.items) {
            if (checkItem.exercise?.id != targetExerciseId) continue
            val note = checkItem.item.memberNote.trim(); if (note.isEmpty()) continue
            if (latestNote == null || checkWorkout.date > latestNote.epochDay) latestNote = LastNote(note, checkWorkout.date)
        }
    }
    return latestNote
}

/**
 * Weight inputs of the set rows. A set logged with no weight is stored as -1.0 and typed as "0";
 * a blank or unreadable input is 0.0 (nothing logged).
 */
object WorkoutUtils {
    fun formatWeight(value: Double?): String = when {
        value == null || value == 0.0 -> ""
        value == -1.0 -> "0"
        else -> formatNumber(value)
    }

    fun parseWeightInput(text: String): Double {
        val v = text.trim().replace(',', '.').toDoubleOrNull() ?: return 0.0
        // The sign is dropped, so "-20" gives 20.0, while "0" or "0,0" becomes -1.0.
        return if (v == 0.0) -1.0 else abs(v)
    }
}
