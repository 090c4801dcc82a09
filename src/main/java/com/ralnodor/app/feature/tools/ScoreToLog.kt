/*
 * Pairs a metric key with an optional prefill value, possibly null.
 */
package com.ralnodor.app.feature.tools

data class ScoreToLog(
    val metricKey: String,
    val prefill: Double?,
)
