package com.ralnodor.app.data.model

import kotlinx.serialization.Serializable

/**
 * Which section the exercise picker is choosing into.
 */
@Serializable
enum class PickerMode {
    Main,
    Warmup;

    /**
     * Main picks Strength, not Both; Both exercises still show through belongsIn.
     */
    val exerciseKind: ExerciseKind get() = if (this == Main) ExerciseKind.Strength else ExerciseKind.Warmup
    val workoutSection: WorkoutSection get() = if (this == Main) WorkoutSection.Main else WorkoutSection.Warmup
}
