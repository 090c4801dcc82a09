/*
 * Navigates to one of three destinations using the given id, chosen by the mode given at
 * construction: mode 0 opens the gym send-workout screen, mode 1 a PR session, and any other mode
 * the gym settings detail.
 */
package com.ralnodor.app

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymSendWorkout
import com.ralnodor.app.feature.gym.GymSettingsDetail
import com.ralnodor.app.feature.prs.PRSession

class NavAction(private val mode: Int) : ((NavHostController, String) -> Unit) {
    override fun invoke(nav: NavHostController, id: String) {
        when (mode) {
            0 -> {
                nav.navigate(GymSendWorkout(id))
            }

            1 -> {
                nav.navigate(PRSession(id)) {
                    // Prevents a second copy of the session when it is already at the top of the
                    // back stack.
                    launchSingleTop = true
                }
            }

            else -> {
                nav.navigate(GymSettingsDetail(id))
            }
        }
    }

}
