package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * The team board for one metric: how many athletes are shown, the ranked rows (best first) and the
 * athletes with no result yet.
 */
class TeamBoardSummary(
    val metric: PerformanceMetric,
    val athleteCount: Int,
    val rows: List<AthleteBest>,
    val unranked: List<PerformanceAthlete>,
)
