package com.ralnodor.app

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymSentWorkouts as SentWorkoutPurger

/** Purges unfinished sent workouts, then signs out; a failed purge does not stop the sign-out. */
internal suspend fun signOutGymAndPurge() {
    runCatching {
        SentWorkoutPurger.purgeUnfinished()
    }
    // Runs whether or not the purge above threw.
    GymAccount.signOut()
}
