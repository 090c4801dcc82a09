package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

private class ClearPendingConfirmationRef(private val receiver: GymAccount) : () -> Unit {
    override fun invoke() {
        // Clears both pending emails in one state update; copy keeps every other field unchanged.
        GymAccount.updateState { it.copy(pendingConfirmationEmail = null, pendingResetEmail = null) }
    }
}
