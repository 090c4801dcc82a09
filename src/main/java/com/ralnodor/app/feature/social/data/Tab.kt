package com.ralnodor.app.feature.social.data

/** One tab inside a board family (rep max tab, or an extra for an exercise). */
data class BoardTab(
    val metric: PerfMetric,
    val title: String,
    val athletes: Int,
)
