package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.withFrameNanos

// Advances the clock by the time that passes between frames.
private suspend fun tvBoardFrameLoop(
    clock: MutableLongState
) {
    var lastFrameMs = 0L
    while (true) {
        withFrameNanos { frameNanos ->
            val frameMs = frameNanos / 1_000_000
            // First frame only sets a baseline; otherwise the clock would jump by the raw
            // timestamp.
            if (lastFrameMs != 0L) clock.longValue += frameMs - lastFrameMs
            lastFrameMs = frameMs
        }
    }
}
