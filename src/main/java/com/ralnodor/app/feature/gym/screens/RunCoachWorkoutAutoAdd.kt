/*
 * Runs the coach workout auto-add step as a suspending call that takes no arguments and returns
 * nothing.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymCoachWorkoutAutoAdd

internal suspend fun runCoachWorkoutAutoAdd() {
    GymCoachWorkoutAutoAdd.run()
}
