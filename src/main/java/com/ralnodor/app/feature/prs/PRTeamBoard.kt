package com.ralnodor.app.feature.prs

import kotlinx.serialization.Serializable

/**
 * The team leaderboard. [metricKey] is the metric to show, null by default.
 * Can be reached without an athlete id.
 */
@Serializable
data class PRTeamBoard(val metricKey: String? = null)
