package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.core.a_2
import androidx.compose.ui.input.pointer.p_2
import geometry.ChartPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pointer.WaiverCanvasState

/**
 * Each drag event records positions in dragState, then animates on scope.
 */
class MiniTimerDragHandler(private val dragState: WaiverCanvasState, val scope: CoroutineScope, private val animatable: a_2) : (p_2, ChartPoint) -> Unit {
    override fun invoke(change: p_2, velocity: ChartPoint) {
        change.a()
        val prev = change.b
        val pos = change.c
        // Records the move before the animation launches, so velocity tracking includes this step.
        dragState.addPosition(prev, pos)
        scope.launch {
            screenCenter(animatable, velocity)
        }
    }
}
