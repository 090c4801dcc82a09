/*
 * Toggles blink every 500 ms while the display runs, starting from false. Once the display stops,
 * one final toggle still happens before the loop ends.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun blinkFace(
    face: TimerDisplay,
    blink: MutableState<Boolean>,
) {
    blink.value = false
    if (!face.isRunning()) return
    delay(500L)
    while (true) {
        blink.value = !blink.value
        if (!face.isRunning()) break
        delay(500L)
    }
}
