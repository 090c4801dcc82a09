/*
 * Reloads the account's published workouts by delegating to the shared GymAccount instance,
 * suspending until that load returns.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun refreshPublishedWorkouts() {
    GymAccount.instance.loadPublishedWorkouts()
}
