/*
 * Calls refreshHosting(0L) only when owner memberships exist, then clears the checking flag.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun refreshHostingIfOwner(checkingHosting: MutableState<Boolean>) {
    if (!GymAccount.currentState().getOwnerMemberships().isEmpty()) {
        GymAccount.refreshHosting(0L)
    }
    // Runs even when the refresh was skipped.
    checkingHosting.value = false
}
