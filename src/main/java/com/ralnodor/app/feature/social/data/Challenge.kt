/*
 * Holds one challenge as plain data: its kind, title, dates, status, creator and member count. It
 * also records the viewer's rights to join, end or remove it, and an optional goal, leader and
 * outcome.
 */
package com.ralnodor.app.feature.social.data

/** A challenge. [isActive] is true while its status is "active". */
data class Challenge(
    val type: String,
    val id: String,
    val kind: ChallengeKind,
    val title: String,
    val details: String,
    val startsOn: String,
    val endsOn: String,
    val status: String,
    val creator: String,
    val members: Int,
    val joined: Boolean,
    val mine: Boolean,
    val canEnd: Boolean,
    val canRemove: Boolean,
    val enters: ChallengeEnters,
    val unit: String?,
    val goal: String?,
    val target: String?,
    val leader: ChallengeLine?,
    val result: ChallengeOutcome?,
) {
    /**
     * The comparison is exact and case-sensitive, so "Active" or an empty status reads as
     * inactive.
     */
    val isActive: Boolean get() = status == "active"

    /**
     * It is declared empty, so extension members can be attached as Challenge.Companion.
     */
    companion object
}
