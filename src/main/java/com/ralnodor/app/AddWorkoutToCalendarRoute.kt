/*
 * Forwards a calendar-add request to GymWorkouts, passing category before id, unlike this
 * function's own parameter order.
 */
package com.ralnodor.app

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymWorkouts

private fun addWorkoutToCalendarRoute(nav: NavHostController, id: String, category: String, dateMillis: Long, dismissSheet: () -> Unit) {
    GymWorkouts.addToCalendar(nav, category, id, dateMillis, dismissSheet)
}
