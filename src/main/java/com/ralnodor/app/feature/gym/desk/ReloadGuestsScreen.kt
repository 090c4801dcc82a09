/*
 * Refreshes the guest list for the screen through loadGuests, passing every argument unchanged.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

internal suspend fun reloadGuestsScreen(gymId: String, all: MutableState<Boolean>, guests: MutableState<List<Guest>>, problem: MutableState<String>) {
    loadGuests(gymId, all, guests, problem)
}
