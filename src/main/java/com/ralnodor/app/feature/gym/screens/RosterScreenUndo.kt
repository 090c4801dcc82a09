package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

// Restores the previous status of the last changed member, if any
internal suspend fun rosterScreenUndo() {
    val last = GymAccount.currentState().undoableChange ?: return
    // Cleared before the call so a repeated undo finds nothing to replay.
    GymAccount.updateState { copy(undoableChange = null) }
    GymAccount.setMemberStatus(last.gymId, last.userId, last.previousStatus, revokeSharedSlots = false)
}
