/*
 * Serializable value bundling a workout's parameters. slug, name and format have no defaults, so
 * callers must pass them; the other fields fall back to zero, an empty string, or one for
 * repsPerRound.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable data class GymTimerForWOD(
    val slug: String,
    val name: String,
    val format: String,
    val minutes: Int = 0,
    val movementCount: Int = 0,
    val metricKey: String = "",
    val score: String = "",
    val repsPerRound: Int = 1,
)
