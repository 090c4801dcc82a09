package com.ralnodor.app.feature.prs.model

/**
 * Equality covers all fields, so the same id with a different name is unequal.
 */
data class PerformanceAthlete(
    val id: String,
    val name: String,
    val gymName: String?,
    val role: String?,
    val isMe: Boolean,
) {
    /** The athlete's user id, as the stores key results. */
    val athleteId: String get() = id

    /** The athlete's name, as the rows show it. */
    val athleteName: String get() = name
}
