/*
 * Holds one entry of FileJson.metrics as read by kotlinx.serialization; keys missing from the JSON
 * fall back to null or an empty list.
 */
package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName keeps the serial name fixed even if this class is renamed or moved.
 */
@Serializable
@SerialName("com.ralnodor.app.feature.prs.model.PerformanceCatalog.MetricJson")
internal data class MetricJson(
    val key: String,
    val name: String,
    val category: String,
    val style: String,
    val better: String,
    val detail: String? = null,
    val keywords: List<String> = emptyList(),
    val repsPerRound: Int? = null,
)
