/*
 * Handles each drag movement of the mini timer: it consumes the pointer change, feeds its uptime
 * and position to the velocity tracker that MiniCornerSnapAction reads on release, and launches
 * animateMiniOffsetBy with the given offset.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import geometry.ChartPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.input.pointer.util.VelocityTracker as WaiverCanvasState

class MiniTimerDragHandler(private val dragState: WaiverCanvasState, val scope: CoroutineScope, private val animatable: Animatable<Offset, AnimationVector2D>) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, velocity: Offset) {
        // Marks the change as handled so other pointer handlers don't act on it.
        change.consume()
        val prev = change.uptimeMillis
        val pos = change.position
        dragState.addPosition(prev, pos)
        scope.launch {
            animateMiniOffsetBy(animatable, velocity)
        }
    }
}
