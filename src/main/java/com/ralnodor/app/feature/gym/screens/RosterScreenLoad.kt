/*
 * Clears the stored error message first, so only errors from the following refreshGymsIfStale call
 * remain.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun rosterScreenLoad(gymId: String) {
    GymAccount.updateState { copy(errorMessage = null) }
    GymAccount.refreshGymsIfStale(gymId)
}
