package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymAnnouncement

/** Deletes a posted announcement. */
internal class AnnouncementDeleter(
    private val announcement: GymAnnouncement,
) {
    suspend fun execute() {
        // Touches no UI state, unlike the savers that close their editors.
        GymAccount.deleteAnnouncement(announcement)
    }
}
