/*
 * Loads the guest list for the screen by delegating straight to loadGuests.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

internal suspend fun loadGuestsScreen(gymId: String, all: MutableState<Boolean>, guests: MutableState<List<Guest>>, problem: MutableState<String>) {
    loadGuests(gymId, all, guests, problem)
}
