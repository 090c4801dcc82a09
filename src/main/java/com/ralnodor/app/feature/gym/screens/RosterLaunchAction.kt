package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import app.gym.model.GymRosterEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches one of the roster coroutines on the app scope; [action] selects which. */
class RosterLaunchAction(
    val memberName: String,
    val rosterState: GymRosterEntry,
    val action: Int
) : Function0<Unit> {
    override fun invoke() {
        // Action 0 serves the roster screen, 1 and 2 the member detail screen, and any other value
        // the past members screen. All run on AppContainer.mainScope, not a composition scope.
        when (action) {
            0 -> {
                AppContainer.mainScope.launch(block = `RosterKt$RosterScreen$6$1$1$1`(memberName, rosterState,
                        null) as suspend CoroutineScope.() -> Unit)
            }
            1 -> {
                AppContainer.mainScope.launch(block = `RosterKt$MemberDetailScreen$4$1$1`(memberName, rosterState,
                        null) as suspend CoroutineScope.() -> Unit)
            }
            2 -> {
                AppContainer.mainScope.launch(block = `RosterKt$MemberDetailScreen$5$1$1`(memberName, rosterState,
                        null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                AppContainer.mainScope.launch(block = `RosterKt$PastMembersScreen$2$1$1$1$1$1$1$2$1$1`(memberName,
                        rosterState, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
