/*
 * Holds one planned exercise in a workout together with what was logged for it, as an immutable
 * serializable record; each construction that omits an id gets a new one from
 * FieldElement.randomUuid().
 */
package com.ralnodor.app.data.db

import app.FieldElement
import kotlinx.serialization.Serializable

/**
 * workoutId is the only property without a default, so it is the only one decoding requires; any
 * other absent property takes the default written here. Because every property is a val, updates
 * such as marking completion must go through copy().
 */
@Serializable
data class WorkoutItemEntity(
    val id: String = FieldElement.randomUuid(),
    val workoutId: String,
    val exerciseId: String? = null,
    val section: String = "main",
    val order: Int = 0,
    val sets: Int = 0,
    val reps: Int = 0,
    val repsTop: Int? = null,
    val weight: Double? = null,
    val weightPercent: Double? = null,
    val weightUnit: String = "lb",
    val weightMode: String? = "weighted",
    val repsMode: String? = "reps",
    val durationSeconds: Int? = null,
    val notes: String = "",
    val groupID: String? = null,
    val blockID: String? = null,
    val restSeconds: Int? = null,
    val isCompleted: Boolean = false,
    val isSkipped: Boolean = false,
    val completedWeights: List<Double> = emptyList(),
    val completedReps: List<Int> = emptyList(),
    // Per-side left/right weight logging
    val completedLeftWeights: List<Double> = emptyList(),
    val completedRightWeights: List<Double> = emptyList(),
    val logsEachSide: Boolean = false,
    // Planned per-set reps
    val plannedSetReps: List<Int> = emptyList(),
    // Planned per-set loads
    val plannedSetLoads: List<Double> = emptyList(),
    // Snapshot of the exercise name
    val exerciseNameSnapshot: String? = null,
    // Video URL for this exercise
    val videoURLString: String? = null,
    // Free-text note from the member
    val memberNote: String = "",
    // Optional women's weight
    val weightWomen: Double? = null
)
