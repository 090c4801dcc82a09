package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The top-level structure of the performance catalog file. */
@Serializable
@SerialName("com.ralnodor.app.feature.prs.model.PerformanceCatalog.FileJson")
internal data class FileJson(
    val metrics: List<MetricJson>,
    val heroWODs: List<HeroJson> = emptyList(),
    val highlightKeys: List<String> = emptyList(),
    val quickStartKeys: List<String> = emptyList(),
)
