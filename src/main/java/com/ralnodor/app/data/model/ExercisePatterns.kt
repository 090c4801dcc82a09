package com.ralnodor.app.data.model

/** Name patterns that classify exercises. */
object ExercisePatterns {
    /** Names of held or hanging positions, done for time rather than reps ("Dead Hang", "Hollow Hold"). */
    val timedNameRegex = Regex("\\b(hold|holds|hang|plank|wall sit|l-sit)\\b", RegexOption.IGNORE_CASE)
}
