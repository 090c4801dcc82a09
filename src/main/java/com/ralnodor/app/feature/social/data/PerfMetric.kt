package com.ralnodor.app.feature.social.data

/** One logged-metric definition. */
data class PerfMetric(
    val key: String,
    val name: String,
    val category: String,
    val style: PerfStyle,
    val better: String,
    val keywords: List<String>,
    val detail: String?,
    val repsPerRound: Int?,
)
