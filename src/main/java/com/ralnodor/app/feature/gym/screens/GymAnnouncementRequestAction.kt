/*
 * A no-argument callback that launches work for a request on the app's main scope without waiting:
 * kind 0 runs announcementAction, any other kind announcementRequestAction.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymAnnouncementRequest
import kotlinx.coroutines.launch

class GymAnnouncementRequestAction(val request: GymAnnouncementRequest, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> AppContainer.mainScope.launch { announcementAction(request) }
            else -> AppContainer.mainScope.launch { announcementRequestAction(request) }
        }
    }
}
