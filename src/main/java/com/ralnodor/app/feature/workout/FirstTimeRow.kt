/*
 * Carries one exercise's first-time summary row, with an optional best set and SessionPR entries.
 */
package com.ralnodor.app.feature.workout

data class FirstTimeRow(
    val name: String,
    val isNewExercise: Boolean,
    val bestSet: String?,
    val maxes: List<SessionPR>,
)
