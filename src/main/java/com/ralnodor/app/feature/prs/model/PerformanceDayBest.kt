package com.ralnodor.app.feature.prs.model

import java.time.LocalDate

/** The best attempt on a single day, with how many attempts were logged that day. */
data class PerformanceDayBest(
    val day: LocalDate,
    val value: Double,
    val entry: PerformanceEntry,
    val attempts: Int,
)
