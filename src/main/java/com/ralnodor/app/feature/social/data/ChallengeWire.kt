package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire form of a challenge card. Only [id] and [kind] are required; every other field falls back
 * to its default when absent. The kind-specific fields ([enters], [unit], [goal], [target],
 * [leader], [result]) are nullable and default to `null`.
 */
@Serializable
data class ChallengeWire(
    /** Constant discriminator naming the entity. */
    val type: String = "challenge",
    /** The challenge id, as a string. */
    val id: String,
    /** The challenge kind. */
    val kind: String,
    val title: String = "",
    val details: String = "",
    @SerialName("starts_on") val startsOn: String = "",
    @SerialName("ends_on") val endsOn: String = "",
    val status: String = "active",
    /** The creator's name (may be blank). */
    val creator: String = "",
    /** The member count. */
    val members: Int = 0,
    val joined: Boolean = false,
    val mine: Boolean = false,
    /** Whether the viewer may end the challenge. */
    @SerialName("can_end") val canEnd: Boolean = false,
    /** Whether the viewer may remove the challenge. */
    @SerialName("can_remove") val canRemove: Boolean = false,
    val enters: String? = null,
    val unit: String? = null,
    val goal: String? = null,
    /** The numeric target, carried as a string. */
    val target: String? = null,
    val leader: ChallengeLine? = null,
    val result: ChallengeOutcome? = null,
)
