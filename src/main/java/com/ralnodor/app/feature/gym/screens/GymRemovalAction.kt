package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.GymState as GymRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches a member removal coroutine on the app scope; [action] selects which. */
class GymRemovalAction(
    val memberName: String,
    val rosterState: GymRepository,
    val reason: GymRemovalReason,
    val action: Int
) : Function0<Unit> {
    override fun invoke() {
        // Action 0 serves the roster screen and any other value the remove-members screen. Both
        // get the same name, repository and reason.
        when (action) {
            0 -> {
                AppContainer.mainScope.launch(block = `RosterKt$RosterScreen$7$1$1$1$1`(memberName, rosterState, reason,
                        null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                AppContainer.mainScope.launch(block = `RosterKt$RemoveMembersScreen$4$1$1$1$1`(memberName, rosterState,
                        reason, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
