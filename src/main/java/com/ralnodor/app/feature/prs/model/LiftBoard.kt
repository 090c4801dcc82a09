/*
 * Pairs a performance metric with a title string.
 */
package com.ralnodor.app.feature.prs.model

data class LiftBoard(
    val metric: PerformanceMetric,
    val title: String,
)
