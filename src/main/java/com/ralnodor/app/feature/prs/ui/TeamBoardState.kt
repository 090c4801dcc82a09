package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/**
 * Everything the team board renders, bundled into one value.
 */
internal data class TeamBoardState(
    val canCoach: Boolean,
    val everyone: List<GroupManagementMember>,
    val loadingRoster: Boolean,
    val groups: List<GroupSummary>,
    val selectedGroupId: String?,
    val metric: PerformanceMetric,
    val board: GroupBoardResult,
    val awaitingResults: Boolean,
    val notDeployed: Boolean,
    val isOffline: Boolean,
    val loadFailed: Boolean,
    val gymName: String?,
    val system: PerformanceUnitSystem,
    val lock: GymHostingLock,
)
