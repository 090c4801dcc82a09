/*
 * Chart styles for performance data, each with a stored raw key and a display title.
 */
package com.ralnodor.app.feature.prs.model

enum class PerformanceChartStyle(val raw: String, val title: String) {
    Line("line", "Line"),
    Bar("bar", "Bar"),
    Scatter("scatter", "Scatter");

    companion object
}
