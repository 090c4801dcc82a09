package com.ralnodor.app.feature.tools.timer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.unit.IntSize

/** Pieces of the mini timer's layout, called with the composer by hand. */
object MiniTimerParts {
    /** The bubble's measured size as held in [sizeState], packed: width in the high 32 bits, height in the low. */
    @JvmStatic
    fun measuredSize(sizeState: MutableState<*>): Long = (sizeState.value as IntSize).packedValue

    /** Draws the mini timer's bubble for [engine] ([MiniUnit]) with the given composer. */
    @JvmStatic
    fun RenderBubble(engine: GymTimerEngine, composer: Composer, changed: Int) {
        drawComposable(composer, changed) { MiniUnit(engine) }
    }
}
