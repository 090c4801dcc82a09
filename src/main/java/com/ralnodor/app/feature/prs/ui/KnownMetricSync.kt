package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * Keeps `knownMetric` in sync when `live` metric is non-null.
 *
 * - Parameters: `live` latest metric; `knownMetric` state to mutate.
 * - Returns: None.
 * - Side effects: Writes `knownMetric.value`.
 * - Errors: None.
 */
internal fun rememberKnownMetric(
    live: PerformanceMetric?,
    knownMetric: MutableState<PerformanceMetric?>,
) {
    // A null never overwrites, so the last non-null metric is kept while the live value is
    // missing.
    if (live != null) knownMetric.value = live
}
