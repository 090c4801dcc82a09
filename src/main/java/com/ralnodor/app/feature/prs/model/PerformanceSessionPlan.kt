/*
 * Serializable session plan whose steps list decodes to empty when the steps field is absent.
 */
package com.ralnodor.app.feature.prs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PerformanceSessionPlan(
    val id: String,
    @SerialName("athlete_id") val athleteId: String,
    val name: String,
    val steps: List<PerformanceSessionStep> = emptyList(),
)
