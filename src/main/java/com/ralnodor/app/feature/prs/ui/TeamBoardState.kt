package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.feature.prs.data.Group
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/**
 * Everything the team board renders, bundled into one value.
 */
data class TeamBoardState(
    val canCoach: Boolean,
    val athletes: List<PerformanceAthlete>,
    val loading: Boolean,
    val groups: List<Group>,
    val selectedGroupId: String?,
    val metric: PerformanceMetric,
    val board: TeamBoardSummary,
    val loadingBoard: Boolean,
    val notDeployed: Boolean,
    val offline: Boolean,
    val failed: Boolean,
    val gymName: String?,
    val system: PerformanceUnitSystem,
    val lock: GymHostingLock,
)
