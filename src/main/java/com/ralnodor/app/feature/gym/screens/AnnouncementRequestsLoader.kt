package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

/** Refreshes the gym's data when the announcement requests screen opens. */
internal class AnnouncementRequestsLoader(
    private val gymId: String,
) {
    /**
     * Runs on every open; whether anything is fetched is left to GymAccount.
     */
    suspend fun execute() {
        GymAccount.refreshGymsIfStale(gymId)
    }
}
