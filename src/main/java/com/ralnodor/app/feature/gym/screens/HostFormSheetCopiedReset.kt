package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Clears the "copied" flag after 2s.
private suspend fun resetCopiedAfterDelay(copied: MutableState<Boolean>) {
    // If the coroutine is cancelled during the delay, the flag stays set.
    delay(2000); copied.value = false
}
