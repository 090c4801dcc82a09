/*
 * Waits until the tracked pointer lifts, disappears, or moves past touch slop, which lets a caller
 * tell a hold apart from a tap or a drag.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

/** Returns once the pointer is lifted or moves past the touch slop. */
internal suspend fun AwaitPointerEventScope.awaitLetGo(down: PointerInputChange) {
    val slop = viewConfiguration.touchSlop
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // If the pointer id is no longer among the changes, the wait ends just as it does on a
        // lift.
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) break
        if ((change.position - down.position).getDistance() > slop) {
            break
        }
    }
}
