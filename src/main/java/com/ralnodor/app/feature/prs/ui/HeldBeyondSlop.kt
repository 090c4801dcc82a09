package com.ralnodor.app.feature.prs.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

// Keeps waiting while [down] stays pressed and unconsumed. Returns false once
// the pointer is lifted, consumed or gone, or once it moves more than [slop]
// from where it went down (in which case [moved] is set). It never returns
// true, so it is meant to run under a timeout.
internal suspend fun AwaitPointerEventScope.heldBeyondSlop(
    down: PointerInputChange,
    slop: Float,
    moved: Ref.BooleanRef,
): Boolean {
    // The first event is awaited before checking, so the initial down itself is never tested.
    var event = awaitPointerEvent()
    while (true) {
        // A pointer missing from the event counts as gone and ends the wait.
        val current = event.changes.firstOrNull { it.id == down.id } ?: return false
        if (!current.pressed) return false
        if (current.isConsumed) return false
        // Distance is measured from the down position, not the last event, so slow drift adds up:
        // 6px right plus 8px down gives 10, which is not beyond a slop of 10.
        val moveDist = (current.position - down.position).getDistance()
        if (moveDist > slop) {
            moved.element = true
            return false
        }
        event = awaitPointerEvent()
    }
}
