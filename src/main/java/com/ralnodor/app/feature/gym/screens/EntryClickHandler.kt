/*
 * Turns a tap on a roster entry into a coroutine on AppContainer.mainScope. Kind 0 calls
 * removeMembersSetRemoved and any other kind calls openRosterEntry, each with the stored gymId and
 * the tapped entry. invoke returns once launch is called, and the work runs later on that scope.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch
import app.gym.model.GymRosterEntry as RosterEntry
import kotlin.jvm.functions.Function1

/** Launches the roster action for an entry on the app scope. */
class EntryClickHandler(val gymId: String, val kind: Int) : Function1<RosterEntry, Unit> {
    override operator fun invoke(p1: RosterEntry) {
        when (kind) {
            0 -> {
                AppContainer.mainScope.launch {
                    com.ralnodor.app.feature.gym.screens.removeMembersSetRemoved(gymId = gymId, entry = p1)
                }
            }
            else -> {
                AppContainer.mainScope.launch {
                    com.ralnodor.app.feature.gym.screens.openRosterEntry(gymId = gymId, entry = p1)
                }
            }
        }
    }
}
