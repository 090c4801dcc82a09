/*
 * Fixed TV layout defaults: the parts hidden by default and the screen choices offered, where a
 * null screen means taking turns.
 */
package com.ralnodor.app.feature.social.data

object TVLayoutDefaults {
    val DEFAULT_PARTS: List<TVPart> = listOf(TVPart.Challenges, TVPart.Callouts)

    val SCREEN_OPTIONS: List<TVHoldChoice> = listOf(
        TVHoldChoice(null, "Take turns"),
        TVHoldChoice(TVScreenName.Workout, "Workout"),
        TVHoldChoice(TVScreenName.Board, "Board"),
    )

    /**
     * Drop 'workout' from a list of parts.
     */
    fun withoutWorkout(parts: List<TVPart>): List<TVPart> =
        parts.filter { it != TVPart.Workout }
}
