/*
 * Turns a five-argument announcement send callback into a coroutine launch on
 * AppContainer.mainScope, where an AnnouncementComposeSubmitter is built from the stored gym
 * settings plus the call's arguments and executed.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnnouncementsSendAction(
    val notifyMembers: Boolean,
    val gymId: String,
    val sendingState: androidx.compose.runtime.MutableState<Any?>
) : Function5<String, String, Boolean, List<*>, Boolean, Unit> {
    override fun invoke(
        title: String,
        text: String,
        isImportant: Boolean,
        targetGroups: List<*>,
        highPriority: Boolean
    ) {
        // Both casts are unchecked, so callers must pass GymGroup items and a state holding a
        // Boolean; note the submitter takes the groups before the two flags.
        @Suppress("UNCHECKED_CAST")
        AppContainer.mainScope.launch { AnnouncementComposeSubmitter(notifyMembers, gymId, title,
                text, targetGroups as List<com.ralnodor.app.feature.gym.model.GymGroup>, isImportant, highPriority, sendingState as androidx.compose.runtime.MutableState<Boolean>).execute() }
    }
}
