/*
 * Serializable bundle of weight, unit, exercise name and programmed percent.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/**
 * Each field has a default, so missing fields decode without failing.
 */
@Serializable
data class PercentCalculator(
    val weight: Double = 0.0,
    val unit: String = "",
    val exerciseName: String = "",
    val programmedPercent: Double = 0.0
)
