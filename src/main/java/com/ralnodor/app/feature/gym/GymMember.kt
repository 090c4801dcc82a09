/*
 * Describes one member of a gym: user id, role and status, plus an optional join time, ended
 * summary and profile.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymRole
import java.time.Instant

data class Member(
    val userId: String,
    val role: GymRole,
    val status: GymMemberStatus,
    val joinedAt: Instant?,
    val endedSummary: String?,
    val profile: GymProfile?,
)
