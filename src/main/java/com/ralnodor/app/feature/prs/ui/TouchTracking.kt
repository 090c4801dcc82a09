package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

// Starts tracking only after the pointer has been held still for 200ms; an
// early release or a move beyond the slop ends the gesture without touching
// the chart state.
internal suspend fun AwaitPointerEventScope.trackTouch(
    touch: MutableState<Offset?>,
    selectedId: MutableState<String?>,
) {
    // Accepts the down even if another handler already consumed it.
    val down = awaitFirstDown(requireUnconsumed = false)
    // Converted per screen density, so the threshold is the same physical distance on every
    // screen.
    val slop = 10.dp.toPx()
    val moved = Ref.BooleanRef()
    // null means the 200ms elapsed while the pointer was still held in place.
    val held = withTimeoutOrNull(200L) {
        heldBeyondSlop(down, slop, moved)
    }
    // held is only ever false or null; false covers lift, consume and move alike.
    if (held == false || moved.element) return
    touch.value = down.position
    while (true) {
        val event = awaitPointerEvent()
        // Losing the pointer ends tracking the same way a lift does.
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) break
        // Consume actual movement so the drag is not handled elsewhere.
        if (change.positionChange() != Offset.Zero) {
            change.consume()
        }
        touch.value = change.position
    }
    // Ending the gesture clears both the touch position and any selection.
    touch.value = null
    selectedId.value = null
}
