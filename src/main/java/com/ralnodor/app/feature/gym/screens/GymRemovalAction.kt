/*
 * Defers a member removal: invoking it launches a coroutine on AppContainer.mainScope, rather than
 * a composition scope, that passes the member name, roster entry and reason to one of two removal
 * functions.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import app.gym.model.GymRosterEntry as GymRepository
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
        // Any value other than 0 falls through to removeMembersWithReason.
        when (action) {
            0 -> {
                AppContainer.mainScope.launch { rosterScreenRemoveWithReason(memberName, rosterState, reason) }
            }
            else -> {
                AppContainer.mainScope.launch { removeMembersWithReason(memberName, rosterState, reason) }
            }
        }
    }
}
