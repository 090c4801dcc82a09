package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

/**
 * Same GymAccount.restore() call as AnnouncementRequestsRestorer.
 */
internal class AnnouncementsRestorer {
    suspend fun execute() {
        GymAccount.restore()
    }
}
