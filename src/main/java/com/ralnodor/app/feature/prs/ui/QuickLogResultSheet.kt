package com.ralnodor.app.feature.prs.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * The Log Score sheet: logs one result of [metric] for [athlete] today, starting from
 * [initialResult]; it closes through [onDismiss] once saved or dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuickLogResultSheet(
    athlete: PerformanceAthlete,
    metric: PerformanceMetric,
    initialResult: Double?,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        PrsComposables.ResultEntryForm(athlete, metric, null, initialResult, null, { onDismiss() }, onDismiss)
    }
}
