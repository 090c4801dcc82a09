/*
 * A serializable data class that holds a workout id and an item id.
 */
package com.ralnodor.app.feature.workout

import kotlinx.serialization.Serializable

@Serializable
data class WorkoutExerciseRoute(
    val workoutId: String,
    val itemId: String,
)
