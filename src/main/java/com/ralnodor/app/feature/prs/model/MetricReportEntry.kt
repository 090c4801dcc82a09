package com.ralnodor.app.feature.prs.model

/**
 * One line of the report: how a single metric moved (or first appeared) in the session.
 */
class MetricReportEntry(
    val metric: PerformanceMetric,
    /** Every matched attempt of this metric in the session. */
    val attempts: List<PerformanceEntry>,
    /** Attempts of this metric that the user explicitly left unmeasured. */
    val unmeasuredCount: Int,
    /** The best PR set from the session. */
    val latest: PerformanceEntry?,
    /** The best PR set before this one. Null when there is none. */
    val previous: PerformanceEntry?,
    /** Last chart point of this metric's earlier history. */
    val lastPoint: PerformanceDayBest?,
    /** Signed change from [lastPoint] to [latest], improvement-positive; null without a point. */
    val lastPointDelta: Double?,
    /** Signed change from [previous] to [latest], improvement-positive; null when first. */
    val previousDelta: Double?,
    /** True when the best PR set beat the previous PR set. */
    val isPersonalBest: Boolean,
    /** Direction of [latest] versus the average of the last three earlier chart points. */
    val trend: PerformanceSessionReport.Trend,
)
