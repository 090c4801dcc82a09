package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymAnnouncement

/**
 * Saves an edit to a posted announcement, closes the editor and, when asked to notify,
 * notifies the members of the announcement's groups.
 */
internal class AnnouncementEditSaver(
    private val item: GymAnnouncement,
    private val title: String,
    private val body: String,
    private val notify: Boolean,
    private val gymId: String,
    private val editing: MutableState<GymAnnouncement?>,
) {
    suspend fun execute() {
        val titleOrNull = title.ifEmpty { null }
        val updated = GymAccount.editAnnouncement(item, titleOrNull, body)
        if (updated) {
            editing.value = null
            val currentState = GymAccount.currentState()
            // Null groupIds counts as no groups.
            val ids = currentState.getMembersForGroups(item.groupIds ?: emptyList())
            // A null id list still notifies; an empty list skips it, so groups without members get
            // nothing.
            if (notify && (ids == null || ids.isNotEmpty())) {
                // Only the notification gets a fallback title; the saved edit keeps null.
                val sendTitle = title.ifEmpty { "Announcement updated" }
                GymAccount.createAnnouncement(gymId, sendTitle, body, item.id, ids)
            }
        }
    }
}
