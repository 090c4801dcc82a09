package com.ralnodor.app.feature.prs

import kotlinx.serialization.Serializable

/**
 * One PR metric of the athlete [athleteId], identified by [key].
 * [backLabel] is the label for the back button, "PRs" by default.
 */
@Serializable
data class PRMetric(val athleteId: String, val key: String, val backLabel: String = "PRs")
