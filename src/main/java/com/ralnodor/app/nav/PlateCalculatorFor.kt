package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** Plate calculator opened with [weight] in [unit]; [exerciseName] is the
 *  exercise it was opened for, empty if none. */
@Serializable data class PlateCalculatorFor(
    val weight: Double,
    val unit: String = "lb",
    val exerciseName: String = ""
)
