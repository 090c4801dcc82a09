/*
 * Orders performance sessions or metrics, casting each argument to the type its mode expects, so
 * mixing types throws ClassCastException at compare time.
 */
package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSession
import kotlin.comparisons.compareValues

// Mode 0 orders sessions newest first; any other mode orders metrics by their catalog position.
class PerformanceComparator(val mode: Int) : Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (mode) {
            // Passing b before a reverses the natural order, so a later startedAt sorts ahead of
            // an earlier one.
            0 -> compareValues((b as PerformanceSession).startedAt, (a as PerformanceSession).startedAt)
            else -> {
                // A metric missing from metricOrder gets Int.MAX_VALUE, so with orders 2 and
                // absent the listed metric sorts first; two absent metrics compare equal.
                val x = PerformanceCatalogRepository.getCatalogAthletes().metricOrder[(a as PerformanceMetric).key] ?: Int.MAX_VALUE
                val y = PerformanceCatalogRepository.getCatalogAthletes().metricOrder[(b as PerformanceMetric).key] ?: Int.MAX_VALUE
                compareValues(x, y)
            }
        }
    }
}
