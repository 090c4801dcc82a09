package com.ralnodor.app.feature.tools.timer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Clears [blink], then flips it every half second while the clock is paused. */
private suspend fun toggleBlink(
    isPaused: Boolean,
    blink: MutableState<Boolean>,
) {
    // Cleared before the paused check, so a running clock always leaves blink false.
    blink.value = false
    if (!isPaused) return
    // The first flip lands half a second after the call.
    delay(500L)
    @Suppress("KotlinConstantConditions")
    while (true) {
        blink.value = !blink.value
        if (!isPaused) break
        delay(500L)
    }
}
