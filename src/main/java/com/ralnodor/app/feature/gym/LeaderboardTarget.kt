package com.ralnodor.app.feature.gym

/**
 * Data class, so two instances with the same gymId compare equal.
 */
internal data class LeaderboardTarget(val gymId: String)
