/*
 * Defines three leaderboard visibility levels, each pairing a wire string with a full title, a
 * short title and a sentence describing where results appear.
 */
package com.ralnodor.app.feature.gym.model

/** Which leaderboard a member appears on. */
enum class LeaderboardChoice(
    val wire: String,
    val title: String,
    val shortTitle: String,
    val detail: String,
) {
    Gym("gym", "Whole gym", "Whole gym",
        "Your best results show on the gym board and your group boards."),
    /**
     * Only Groups has a short title that differs from its full title.
     */
    Groups("groups", "My groups only", "My groups",
        "Your best results show on your group boards, not the gym board."),
    Coaches("coaches", "Just my coaches", "Just my coaches",
        "You're on no board. Your coaches and owner can still see your results."),
}
