package com.ralnodor.app.feature.prs.ui

/** The chart's plotted data, under the name the chart screens read it by. */
typealias PerformanceChartData = ChartModel
