package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest

/**
 * Approves the given request; no local state is cleared afterwards.
 */
internal class AnnouncementRequestApprover(
    private val request: GymAnnouncementRequest,
) {
    suspend fun execute() {
        GymAccount.approveAnnouncementRequest(request)
    }
}
