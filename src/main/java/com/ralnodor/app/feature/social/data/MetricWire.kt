/*
 * Serializable metric record where only key and name are required, and any absent field decodes to
 * its declared default.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

@Serializable
data class MetricWire(
    val key: String,
    val name: String,
    val category: String = "other",
    val style: String = "reps",
    val better: String = "higher",
    val keywords: List<String> = emptyList(),
    val detail: String? = null,
    val repsPerRound: Int? = null,
)
