/*
 * Holds one gym membership record decoded with kotlinx.serialization, mapping snake_case keys to
 * camelCase properties.
 */
package com.ralnodor.app.feature.gym.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only gymId, role and status are required; every other field defaults to null, so input lacking
 * those keys still decodes and leaves them null.
 */
@Serializable
data class MembershipRow(
    @SerialName("gym_id") val gymId: String,
    val role: GymRole,
    val status: GymMemberStatus,
    @SerialName("removal_reason") val removalReason: GymRemovalReason? = null,
    @SerialName("ended_by") val endedBy: GymMembershipEndedBy? = null,
    @SerialName("show_on_leaderboard") val showOnLeaderboard: Boolean? = null,
    @SerialName("show_in_groups") val showInGroups: Boolean? = null,
    @SerialName("share_scores") val shareScores: Boolean? = null,
    @SerialName("hidden_metrics") val hiddenMetrics: List<String>? = null,
)
