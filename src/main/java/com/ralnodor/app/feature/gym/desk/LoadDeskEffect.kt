package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

/** Loads the desk and guest state for the gym. */
internal class LoadDeskEffect(
    private val gymId: String,
    private val desk: MutableState<DeskSales?>,
    private val guests: MutableState<List<Guest>>,
) {
    /**
     * Delegates to loadDesk, which fills desk and guests for gymId.
     */
    suspend fun run() {
        loadDesk(gymId, desk, guests)
    }
}
