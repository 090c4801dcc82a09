/*
 * Holds one category and its metrics as a value: two groups are equal exactly when both the
 * category and the metric list are equal, and the hash and text form use the same two fields.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceMetric

class PerformanceTestGroup(metrics: List<PerformanceMetric>, category: PerformanceCategory) {
    @JvmField
    val category: PerformanceCategory = category

    @JvmField
    val metrics: List<PerformanceMetric> = metrics

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PerformanceTestGroup) {
            return false
        }
        if (category != other.category) {
            return false
        }
        if (metrics != other.metrics) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The category hash is multiplied by 31 and the list hash is added, so equal groups hash
        // alike; for example, hashes 2 and 5 give 2*31+5 = 67, and large values wrap on Int
        // overflow.
        val categoryHash = category.hashCode() * 31
        return metrics.hashCode() + categoryHash
    }

    override fun toString(): String {
        return "PerformanceTestGroup(category=$category, metrics=$metrics)"
    }
}
