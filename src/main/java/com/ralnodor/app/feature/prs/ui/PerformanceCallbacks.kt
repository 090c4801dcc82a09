package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceAthlete

/** What the team board's content can ask of its screen. */
class PerformanceCallbacks(
    val onPickMetric: () -> Unit,
    val onSelectMetric: (String) -> Unit,
    val onSelectGroup: (String?) -> Unit,
    val onOpenRow: (AthleteBest) -> Unit,
    val onOpenAthlete: (PerformanceAthlete) -> Unit,
)
