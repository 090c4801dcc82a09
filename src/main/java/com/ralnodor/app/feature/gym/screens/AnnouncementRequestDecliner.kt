package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest

/** Declines the request with the given note, then clears the request being declined. */
internal class AnnouncementRequestDecliner(
    private val request: GymAnnouncementRequest,
    private val note: String,
    private val declining: MutableState<GymAnnouncementRequest?>,
) {
    suspend fun execute() {
        GymAccount.declineAnnouncementRequest(request, note)
        // Reached only if the decline call returns normally; if it throws, the request stays set.
        declining.value = null
    }
}
