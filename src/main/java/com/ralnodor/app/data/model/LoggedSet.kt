/*
 * Records one logged set and reduces it to a single load figure.
 */
package com.ralnodor.app.data.model

data class LoggedSet(
    val reps: Int?,
    val weight: Double?,
    val left: Double?,
    val right: Double?,
    val noWeight: Boolean
) {
    /**
     * noWeight is checked first and yields 0.0 even when a weight is set; with weight null and
     * reps 10 the load is 10.0.
     */
    fun effectiveLoad(): Double = when {
        noWeight -> 0.0
        weight != null -> weight
        reps != null -> reps.toDouble()
        else -> 0.0
    }
}
