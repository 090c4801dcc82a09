/*
 * Launches an announcement submit on AppContainer.mainScope whenever a five-argument form callback
 * fires, passing the edited announcement, screen title and sending state held at construction.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import kotlinx.coroutines.launch

class AnnouncementSubmitLambda(
    val announcement: GymAnnouncement?,
    val screenTitle: String,
    val sendingState: androidx.compose.runtime.MutableState<Any?>
) : Function5<String, String, Boolean, List<*>, Boolean, Unit> {

    override fun invoke(title: String, body: String, authorOnly: Boolean, items: List<*>, extraFlag: Boolean) {
        // The launch returns at once, so invoke finishes before submitAnnouncement runs. Any
        // outcome reaches the caller only through sendingState.
        AppContainer.mainScope.launch {
            submitAnnouncement(
                editing = announcement,
                title = title,
                body = body,
                authorOnly = authorOnly,
                announcementBackTitle = screenTitle,
                sendingState = sendingState
            )
        }
    }

}
