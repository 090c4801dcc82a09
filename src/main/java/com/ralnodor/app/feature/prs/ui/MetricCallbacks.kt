/*
 * Bundles the click callbacks that a metric's UI invokes, grouped so they can be passed around as
 * one value.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric

internal class MetricCallbacks(
    val onAppearance: (PerformanceMetric) -> Unit,
    val onUnit: (PerformanceEntry) -> Unit,
    val onToggle: (PerformanceEntry) -> Unit,
    val onStart: () -> Unit,
    val onLog: (() -> Unit)?,
) {
    /**
     * Maps onChartStyle to onAppearance, onEdit to onUnit, onDelete to onToggle and onThresholds
     * to onStart, and always supplies a non-null onLog.
     */
    constructor(
        onChartStyle: (PerformanceMetric) -> Unit,
        onThresholds: () -> Unit,
        onLog: () -> Unit,
        onEdit: (PerformanceEntry) -> Unit,
        onDelete: (PerformanceEntry) -> Unit,
    ) : this(onChartStyle, onEdit, onDelete, onThresholds, onLog)
}
