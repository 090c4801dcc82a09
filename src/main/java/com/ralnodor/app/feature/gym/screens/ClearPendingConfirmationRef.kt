package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

private class ClearPendingConfirmationRef(private val receiver: GymAccount) : () -> Unit {
    override fun invoke() {
        // Clears the pending confirmation email in one state update; copy keeps every other field unchanged.
        GymAccount.updateState { copy(pendingEmailConfirmation = null) }
    }
}
