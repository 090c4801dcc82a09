/*
 * Records one signature stroke per pointer gesture: the tracked pointer's positions accumulate
 * while it stays pressed, pendingStrokes mirrors the stroke in progress, and on release the
 * finished stroke moves into strokes.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange

/**
 * Reads signature strokes from [scope] into [state], one stroke per gesture.
 */
internal suspend fun detectSignatureStroke(
    scope: PointerInputScope,
    state: SignatureStrokes,
) = scope.awaitEachGesture {
    val down = awaitFirstDown()
    down.consume()
    val points = mutableListOf(down.position)
    state.pendingStrokes.value = points.toList()
    while (true) {
        val event: PointerEvent = awaitPointerEvent()
        // Ends the stroke if the first pointer is missing from the event, so a different finger
        // never extends it.
        val moved = event.changes.firstOrNull { it.id == down.id } ?: break
        if (!moved.pressed) break
        val delta = moved.positionChange()
        // Events with zero movement add no duplicate point.
        if (delta != Offset.Zero) {
            points.add(moved.position)
            state.pendingStrokes.value = points.toList()
        }
        moved.consume()
    }
    state.strokes.add(points.toList())
    state.pendingStrokes.value = emptyList<Offset>()
}
