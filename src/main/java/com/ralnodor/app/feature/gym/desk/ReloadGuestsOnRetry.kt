/*
 * Reloads the guest list after a retry by calling loadGuests with the same arguments.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

internal suspend fun reloadGuestsOnRetry(gymId: String, all: MutableState<Boolean>, guests: MutableState<List<Guest>>, problem: MutableState<String>) {
    loadGuests(gymId, all, guests, problem)
}
