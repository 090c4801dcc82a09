package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * The edit call the save sheet runs.
 */
internal typealias CustomMetricEditFunction =
    suspend (PerformanceMetric, String, PerformanceBetter, PerformanceCategory) -> PerformanceMetric

/** [PerformanceStore.editCustomMetric] bound to [store]. */
internal fun customMetricEdit(store: PerformanceStore): CustomMetricEditFunction = store::editCustomMetric
