package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymStates
import com.ralnodor.app.feature.gym.PendingCompose

/**
 * The announcement action of a gym's toolbar (kind 20): opens the announcement composer for the
 * gym whose id [gymId] holds, asked of no particular coach. Staff post it; members send it as a
 * request (the composer's post button decides).
 */
class DeskAnnouncementAction(private val gymId: MutableState<String>, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (GymStates.sheetState as MutableState<Any?>).value = PendingCompose(gymId.value, null)
    }
}
