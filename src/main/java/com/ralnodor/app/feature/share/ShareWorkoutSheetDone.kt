package com.ralnodor.app.feature.share

import androidx.compose.material3.A0_2

/**
 * Being suspend, it can only be called from a coroutine.
 */
suspend fun shareWorkoutSheetDone(state: A0_2) {
    state.hide()
}
