package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Leaderboard and privacy-preference types.
 */
object LeaderboardApi {

    /** Who can see the member's best scores. */
    enum class Choice(val wire: String, val title: String, val detail: String) {
        /**
         * Each choice shows scores to fewer people than the one before it: Gym shows them on both
         * boards, Groups drops the gym board, and Coaches drops every board.
         */
        Gym("gym", "Whole gym", "Your best results show on the gym board and your group boards."),
        Groups("groups", "My groups only", "Your best results show on your group boards, not the gym board."),
        /**
         * This choice only keeps results off the boards; the detail text still promises that
         * coaches and the owner can see them.
         */
        Coaches("coaches", "Just my coaches", "You're on no board. Your coaches and owner can still see your results."),
    }

    /** A member's leaderboard settings; every column is optional and defaults to null. */
    @Serializable
    private data class MembershipRow(
        @SerialName("show_on_leaderboard") val showOnLeaderboard: Boolean? = null,
        @SerialName("show_in_groups") val showInGroups: Boolean? = null,
        @SerialName("share_scores") val shareScores: Boolean? = null,
        @SerialName("hidden_metrics") val hiddenMetrics: List<String>? = null,
    )

}
