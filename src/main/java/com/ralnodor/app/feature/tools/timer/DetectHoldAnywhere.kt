/*
 * Detects a press held longer than the long-press timeout anywhere in the area, watching the
 * Initial pass so that child handlers cannot hide it. On a hold it fires haptic feedback and
 * onHold, then swallows the rest of the gesture.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import com.ralnodor.app.feature.tools.ViewFlasher

internal suspend fun PointerInputScope.detectHoldAnywhere(
    onHold: () -> Unit,
) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        val holdTimeoutMs = viewConfiguration.longPressTimeoutMillis
        // A non-null result means awaitLetGo returned before the timeout, so the gesture was a tap
        // or a drag rather than a hold.
        val letGo = withTimeoutOrNull(holdTimeoutMs) {
            awaitLetGo(down)
        }
        if (letGo != null) return@awaitEachGesture

        // Heavy impact haptic before the hold action runs.
        ViewFlasher.performHaptic(0)
        onHold()
        // Consume everything until all pointers are released.
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            val changes = event.changes
            changes.forEach { it.consume() }
            val stillPressed = changes.any { it.pressed }
            if (!stillPressed) break
        }
    }
}
