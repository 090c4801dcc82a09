/*
 * Reloads the roster, then retries groups only when groupsLoadFailed is set after that reload.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun rosterScreenReload(gymId: String) {
    GymAccount.loadRoster(gymId)
    if (GymAccount.state.value.groupsLoadFailed) GymAccount.loadGroups()
}
