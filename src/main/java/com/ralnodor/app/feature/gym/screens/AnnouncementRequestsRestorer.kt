package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

/**
 * Makes the same GymAccount.restore() call as AnnouncementsRestorer.
 */
internal class AnnouncementRequestsRestorer {
    suspend fun execute() {
        GymAccount.restore()
    }
}
