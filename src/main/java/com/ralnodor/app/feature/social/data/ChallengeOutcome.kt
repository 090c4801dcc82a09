package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

/** Result of a challenge. */
@Serializable
data class ChallengeOutcome(
    val winner: String? = null, // null when there is no winner
    val top: List<ChallengeLine> = emptyList(),
)
