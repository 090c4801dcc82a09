/*
 * Renders secondsPerUnit as clock text through PerformanceFormatter, followed by a space and the
 * unit label.
 */
package com.ralnodor.app.feature.prs.model

/**
 * A derived pace statistic.
 */
data class Pace(
    val secondsPerUnit: Double,
    val unitLabel: String,
    val showsTenths: Boolean,
) {
    fun format(): String {
        val clock = PerformanceFormatter.formatClock(secondsPerUnit, showsTenths)
        return "$clock $unitLabel"
    }
}
