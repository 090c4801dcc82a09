/*
 * Passes the gym id straight to GymAccount.refreshGymsIfStale, adding nothing.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun memberDetailRefresh(gymId: String) {
    GymAccount.refreshGymsIfStale(gymId)
}
