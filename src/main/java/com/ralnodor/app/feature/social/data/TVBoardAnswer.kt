/*
 * Every field has a default, so TVBoardAnswer() is unlocked and has no names, workouts or
 * challenges.
 */
package com.ralnodor.app.feature.social.data

data class TVBoardAnswer(
    val locked: Boolean = false,
    val gymName: String? = null,
    val groupName: String? = null,
    val workouts: List<TVWorkout> = emptyList(),
    val challenges: TVChallenges? = null,
)
