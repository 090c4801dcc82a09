package com.ralnodor.app.feature.prs

import java.time.LocalDate

/** Session pro kalendář PRs. */
data class Session(
    val id: String,
    val name: String,
    val note: String?,
    val day: LocalDate,
    val startedAt: Long,
    val durationText: String,
    val resultCount: Int,
    val personalBests: Int,
    val lines: List<Line>,
)
