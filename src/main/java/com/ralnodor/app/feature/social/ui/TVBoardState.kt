/*
 * Holds what the TV board renders: gym and group names, the current time, and workouts, which may
 * be null. It also holds failure and lock flags, challenges, the layout and an optional held
 * screen.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.TVChallenges
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.data.TVWorkout

import java.time.LocalDateTime

data class TVBoardState(
    val gymName: String,
    val groupName: String,
    val now: LocalDateTime,
    val workouts: List<TVWorkout>?,
    val failed: Boolean,
    val locked: Boolean,
    val challenges: TVChallenges?,
    val layout: TVLayout,
    val hold: TVScreenName?,
)
