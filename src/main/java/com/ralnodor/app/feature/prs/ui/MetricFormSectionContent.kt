package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/** Content of a metric form section: one field row per metric, separated by dividers. */
@Composable
fun ColumnScope.MetricFormSectionContent(
    metrics: List<PerformanceMetric>,
    secondary: Boolean,
    enabled: Boolean,
    owner: PrsEntryState,
    onChange: (PerformanceMetric) -> Unit,
    title: String,
) {
    // Dividers go only between rows, none before the first; an empty list draws nothing.
    metrics.forEachIndexed { index, metric ->
        if (index > 0) {
            FormDivider()
        }
        MetricFieldRow(metric, secondary, enabled, owner, onChange, title)
    }
}
