/*
 * Requests a password reset for the email captured at construction through
 * GymAccount.sendPasswordReset whenever the block runs.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.CoroutineScope

private class SendPasswordResetAction(private val email: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.sendPasswordReset(email)
    }
}
