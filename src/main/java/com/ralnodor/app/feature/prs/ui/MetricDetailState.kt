/*
 * Bundles what a metric detail view draws from: the selected metric, if any, its entries and
 * counterpart entries, and an optional coached line. It also carries offline, waiting and
 * log-permission flags, the IDs that are editable or pending, and a string-keyed map of loggers.
 * The unit system, chart style and threshold display choice complete it.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceChartStyle
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

data class MetricDetailState(

        val metric: PerformanceMetric?,
        val entries: ArrayList<PerformanceEntry>,
        val counterpartEntries: List<PerformanceEntry>,
        val coachedLine: String?,
        val isOffline: Boolean,
        val waiting: Boolean,
        val canLog: Boolean,
        val editableIds: Set<String>,
        val pendingIds: Set<String>,
        val loggers: Map<String, String>,
        val system: PerformanceUnitSystem,
        val chartStyle: PerformanceChartStyle,
        val showsThresholds: Boolean,

    )
