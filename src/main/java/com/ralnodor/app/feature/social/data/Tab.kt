package com.ralnodor.app.feature.social.data

/** One tab inside a board family (rep max tab, or an extra for an exercise). */
internal data class Tab(
    val metric: PerfMetric,
    val title: String,
    val athletes: Int,
)
