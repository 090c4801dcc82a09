package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * A tap on a metric row of the entry form's metric list. Kind 0 is the row's remove button: it
 * takes [metric] out of [selectedMetrics].
 */
class MetricClickAction(
    val owner: PrsEntryState,
    val metric: PerformanceMetric,
    val selectedMetrics: MutableState<List<PerformanceMetric>>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> selectedMetrics.value = selectedMetrics.value.filter { it.key != metric.key }
        }
    }
}
