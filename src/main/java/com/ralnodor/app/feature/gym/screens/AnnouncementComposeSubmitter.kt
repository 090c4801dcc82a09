package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymGroup

/**
 * The composer's post button. An owner posts the announcement directly; anyone else submits a request.
 * The composer closes once the post or request went through.
 */
internal class AnnouncementComposeSubmitter(
    private val isOwner: Boolean,
    private val gymId: String,
    private val title: String,
    private val body: String,
    private val groups: List<GymGroup>,
    private val notify: Boolean,
    private val alsoEmail: Boolean,
    private val composing: MutableState<Boolean>,
) {
    suspend fun execute() {
        // Only an empty title becomes null; a title of just spaces is sent as is.
        val titleOrNull = title.ifEmpty { null }
        val posted = if (!isOwner) {
            // Requests carry no groups or email flag; those inputs only reach an owner's post.
            GymAccount.requestAnnouncement(gymId, titleOrNull, body, notify)
        } else {
            GymAccount.postAnnouncement(
                gymId = gymId,
                title = titleOrNull,
                body = body,
                groups = groups,
                notify = notify,
                alsoEmail = alsoEmail,
            )
        }
        // On failure the composer stays open with its text.
        if (posted) composing.value = false
    }
}
