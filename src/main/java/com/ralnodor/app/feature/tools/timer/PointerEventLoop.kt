package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** Awaits pointer events for as long as the scope lives. */
internal suspend fun AwaitPointerEventScope.pollPointerEvents() {
    // Only reads each event and never acts on it, so this ends only by cancellation.
    while (true) {
        awaitPointerEvent()
    }
}
