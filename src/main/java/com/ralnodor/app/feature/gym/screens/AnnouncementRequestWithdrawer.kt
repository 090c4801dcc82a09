package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest

/** Withdraws an announcement request. */
internal class AnnouncementRequestWithdrawer(
    private val request: GymAnnouncementRequest,
) {
    suspend fun execute() {
        // Exceptions reach the caller; nothing here is reset on failure.
        GymAccount.withdrawAnnouncementRequest(request)
    }
}
