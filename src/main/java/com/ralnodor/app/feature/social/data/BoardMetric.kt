package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded from JSON where the "metric" field fills key; absent fields take these defaults.
 */
@Serializable
data class BoardMetric(
    @SerialName("metric") val key: String,
    val label: String = "",
    val unit: String = "reps",
    val better: String = "higher",
    val category: String? = null,
    val athletes: Int = 0,
    val latest: String? = null,
) {
    /**
     * Builds the catalog metric from this entry's key, label, unit,
     * direction and category.
     */
    val metric: PerfMetric
        get() = PerfCatalog.buildPerfMetric(key, label, unit, better, category)
}
