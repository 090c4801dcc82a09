/*
 * Serializable navigation route naming a workout, its group, and an epoch-day number.
 */
package com.ralnodor.app.feature.social

import kotlinx.serialization.Serializable

@Serializable data class GroupWorkoutRoute(val workoutId: String, val groupId: String, val epochDay: Long)
