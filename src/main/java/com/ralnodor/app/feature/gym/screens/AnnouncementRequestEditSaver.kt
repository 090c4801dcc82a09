package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest

/** Saves edits to an announcement request, then closes the editor when the save succeeded. */
internal class AnnouncementRequestEditSaver(
    private val request: GymAnnouncementRequest,
    private val title: String,
    private val body: String,
    private val notify: Boolean,
    private val editingRequest: MutableState<GymAnnouncementRequest?>,
) {
    suspend fun execute() {
        // Only an empty title becomes null; spaces alone are kept.
        val titleOrNull = title.ifEmpty { null }
        val updated = GymAccount.updateAnnouncementRequest(request, titleOrNull, body, notify)
        // If the update fails, the editor stays open.
        if (updated) editingRequest.value = null
    }
}
