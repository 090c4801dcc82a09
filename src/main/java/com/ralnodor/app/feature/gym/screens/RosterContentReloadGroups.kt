/*
 * Forwards to GymAccount.loadGroups, which takes no gym id, unlike the roster loads.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun rosterContentReloadGroups() {
    GymAccount.loadGroups()
}
