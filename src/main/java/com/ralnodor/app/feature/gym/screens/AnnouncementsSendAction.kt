package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends an announcement on the app scope. notifyMembers and gymId are fixed at construction; the
 * rest come from each call.
 */
class AnnouncementsSendAction(
    val notifyMembers: Boolean,
    val gymId: String,
    val sendingState: androidx.compose.runtime.f0_2<Any?>
) : Function5<String, String, Boolean, List<*>, Boolean, Unit> {
    override fun invoke(
        title: String,
        text: String,
        isImportant: Boolean,
        targetGroups: List<*>,
        highPriority: Boolean
    ) {
        // isImportant is passed after targetGroups here, unlike invoke's parameter order, so keep
        // both orders in step when editing.
        AppContainer.mainScope.launch(block = `AnnouncementsKt$AnnouncementsScreen$10$1$1`(notifyMembers, gymId, title,
                text, targetGroups, isImportant, highPriority, sendingState, null) as suspend CoroutineScope.() -> Unit)
    }
}
