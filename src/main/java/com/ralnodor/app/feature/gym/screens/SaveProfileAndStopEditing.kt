/*
 * Saves the draft, then clears the editing flag.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import app.gym.model.GymProfileDraft

internal suspend fun saveProfileAndStopEditing(draft: GymProfileDraft, editing: MutableState<Boolean>) {
    GymAccount.saveProfile(draft)
    // Set only once saveProfile returns; a throw leaves editing true.
    editing.value = false
}
