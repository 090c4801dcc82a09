/*
 * Turns a join callback into a coroutine on AppContainer.mainScope that passes the code,
 * leaderboard choice and flag to joinAndCloseSheet with host; invoke does not wait for it to
 * finish.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function3

class OnboardingSubmitHandler(
    val host: GymFormState
) : Function3<String, LeaderboardChoice, Boolean, Unit> {
    override fun invoke(code: String, board: LeaderboardChoice, flag: Boolean) {
        AppContainer.mainScope.launch {
            joinAndCloseSheet(code, board, flag, host)
        }
    }
}
