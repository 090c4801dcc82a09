/*
 * Saves the profile draft captured at construction through GymAccount.saveProfile each time the
 * suspend block runs.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.CoroutineScope
import app.gym.model.GymProfileDraft

private class SaveProfileAction(private val draft: GymProfileDraft) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.saveProfile(draft)
    }
}
