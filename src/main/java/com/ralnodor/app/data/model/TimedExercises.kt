package com.ralnodor.app.data.model

/**
 * Exercise names that are timed, in addition to names matching
 * [ExercisePatterns.timedNameRegex].
 */
object TimedExercises {

    @Volatile
    var timedExerciseNames: Set<String> = setOf(
        "turkish get-up",
        "side plank",
        "copenhagen plank",
    )

    /** Returns true if the exercise is timed. */
    fun isTimedExercise(name: String): Boolean {
        // Set entries must be lowercase because the name is lowercased before lookup. The regex
        // sees the name unchanged.
        return ExercisePatterns.timedNameRegex.containsMatchIn(name) ||
                timedExerciseNames.contains(name.lowercase())
    }
}
