/*
 * Purges unfinished sent workouts, then signs out; the purge finishes before sign-out starts.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymSentWorkouts as SentWorkoutPurger

internal suspend fun purgeAndSignOut() {
    SentWorkoutPurger.purgeUnfinished()
    GymAccount.signOut()
}
