/*
 * Wraps a nullable GymTimerForWOD as a NavDestination; toString labels it Timer.
 */
package com.ralnodor.app.nav

data class TimerTool(
    val wod: GymTimerForWOD?,
) : NavDestination {
    override fun toString(): String = "Timer(wod=$wod)"
}
