package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * The Log Score sheet: the log sheet for one result of [metric] for [athlete], starting from
 * [initialResult]; it closes through [onDismiss] once saved or dismissed.
 */
@Composable
fun QuickLogResultSheet(
    athlete: PerformanceAthlete,
    metric: PerformanceMetric,
    initialResult: Double?,
    onDismiss: () -> Unit,
) {
    LogResultSheet(athlete, metric, null, initialResult, null, null, { }, onDismiss)
}
