/*
 * Builds a function that turns a numeric value into display text for one metric and unit system.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceFormatter2
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/**
 * Only the value varies per call.
 */
internal fun summaryCellFormatter(metric: PerformanceMetric, system: PerformanceUnitSystem): (Double) -> String =
    { v -> PerformanceFormatter2.formatMetric(v, metric, system) }
