/*
 * Pairs a mutable value with its metric; precision starts at 1.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceMetric

class MetricValue(var value: Double, val metric: PerformanceMetric) {
    var precision = 1
}
