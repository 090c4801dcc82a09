/*
 * Maps a metric to its summary kind: the HeroWODs category overrides style, then Mass gives
 * Strength, Clock gives Endurance, Reps and RoundsAndReps give Capacity, and everything else gives
 * Testing.
 */
package com.ralnodor.app.feature.prs.model

object PerformanceSummaries {
    fun summaryKind(metric: PerformanceMetric): PerformanceSummaryKind {
        if (metric.category == PerformanceCategory.HeroWODs) return PerformanceSummaryKind.HeroWOD
        return when (metric.style) {
            PerformanceInputStyle.Mass -> PerformanceSummaryKind.Strength
            PerformanceInputStyle.Clock -> PerformanceSummaryKind.Endurance
            PerformanceInputStyle.Reps, PerformanceInputStyle.RoundsAndReps -> PerformanceSummaryKind.Capacity
            else -> PerformanceSummaryKind.Testing
        }
    }
}
