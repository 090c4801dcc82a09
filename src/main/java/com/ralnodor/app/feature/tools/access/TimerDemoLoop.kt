package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/**
 * Adds one to [elapsed] every second, forever. Does nothing unless
 * animating with reduced motion off.
 */
private suspend fun exerciseTimerDemoLoop(
    animate: Boolean,
    reduce: Boolean,
    elapsed: MutableLongState,
) {
    if (!animate || reduce) return
    while (true) {
        // Waits first, so the first increment lands one second after start.
        delay(1000)
        elapsed.longValue += 1
    }
}
