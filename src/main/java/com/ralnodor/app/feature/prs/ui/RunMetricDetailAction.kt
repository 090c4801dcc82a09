package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.data.PerformanceStore

/**
 * The metric detail's pull to refresh: reloads the signed-in athlete's results past the store's
 * throttle. Every metric's results come in that one load, so [metricKey] only names the metric
 * shown. The flag is reset once the load has finished.
 */
internal suspend fun runMetricDetailAction(metricKey: String?, refreshing: MutableState<Boolean>) {
    PerformanceStore.refresh()
    refreshing.value = false
}
