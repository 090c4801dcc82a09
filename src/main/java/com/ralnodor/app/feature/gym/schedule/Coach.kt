/*
 * Pairs a coach id with a name; Weekly and PtCoach embed it.
 */
package com.ralnodor.app.feature.gym.schedule

data class Coach(
    val id: String,
    val name: String,
)
