package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

/**
 * Takes no announcement; the one restored is chosen inside GymAccount.
 */
internal class AnnouncementDeletionRestorer {
    suspend fun execute() {
        GymAccount.restoreDeletedAnnouncement()
    }
}
