/*
 * Immutable snapshot of the PRs home screen: the selected athlete (which may be null), their
 * entries and metrics, best results and groups, coach notices, loading and permission flags, and
 * the unit system. secondaryActionEnabled simply mirrors canLog.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

data class PRsHomeState(
    val athlete: PerformanceAthlete?,
    val canCoach: Boolean,
    val entries: List<PerformanceEntry>,
    val metrics: List<PerformanceMetric>,
    val highlights: ArrayList<AthleteBest>,
    val groups: ArrayList<AthleteBestGroup>,
    val notices: List<CoachNotice>,
    val waitingForFirstLoad: Boolean,
    val canLog: Boolean,
    val isSessionRunning: Boolean,
    val system: PerformanceUnitSystem,
) {
    /** The outlined Log Result button follows the same rule as the filled one. */
    val secondaryActionEnabled: Boolean get() = canLog
}
