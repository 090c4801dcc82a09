/*
 * Pairs a performance metric with a numeric value and an optional label.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceMetric

class MetricValue2(

        val metric: PerformanceMetric,
        val value: Double,
        val label: String?,
    )
