/*
 * Turns a five-argument send callback into a launched publish on the app's main scope.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

class GymNoticeSender(
    val notify: Boolean,
    val host: PendingCompose,
) : (String, String, Boolean, List<com.ralnodor.app.feature.gym.model.GymGroup>, Boolean) -> Unit {
    /**
     * Arguments are reordered for publishLinkedAnnouncement, and the Job is discarded, so this
     * returns before publishing finishes.
     */
    override fun invoke(title: String, body: String, p3: Boolean, chosen: List<com.ralnodor.app.feature.gym.model.GymGroup>, p5: Boolean): Unit = AppContainer.mainScope.launch { publishLinkedAnnouncement(notify, host, title, body, chosen, p3, p5) }.let { }
}
