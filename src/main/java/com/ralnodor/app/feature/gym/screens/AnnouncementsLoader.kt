package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

/** Loads the gym's announcements. */
internal class AnnouncementsLoader {
    /**
     * Holds no state, so one instance can be run again to reload.
     */
    suspend fun execute() {
        GymAccount.loadAnnouncements()
    }
}
