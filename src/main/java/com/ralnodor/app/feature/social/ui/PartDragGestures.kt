package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.ralnodor.app.feature.social.data.TVPart

// The drag gesture of a part's handle in the TV layout editor, as LayoutEditor runs it inline:
// a long press starts it, each move swaps the part with its neighbour once half a row is crossed,
// and its end or cancel commits the new order.

/** A long press on [part]'s handle: the live order starts from the current one, with a tick. */
internal class PartDragStart(
    private val part: TVPart,
    private val haptics: Haptics,
    private val currentLayout: State<List<TVPart>>,
    private val liveOthers: MutableState<List<TVPart>>,
    private val dragging: MutableState<Boolean>,
    private val offset: MutableFloatState,
) : (Offset) -> Unit {
    override fun invoke(start: Offset) {
        liveOthers.value = currentLayout.value
        dragging.value = true
        offset.floatValue = 0f
        haptics.tick()
    }
}

/**
 * A move of [part]: the row follows the finger, and once it is half its own height (from
 * [heights]) past a neighbour the two swap in the live order, never past either end, with a tick.
 */
internal class PartDrag(
    private val part: TVPart,
    private val haptics: Haptics,
    private val offset: MutableFloatState,
    private val liveOthers: MutableState<List<TVPart>>,
    private val heights: HashMap<TVPart, Int>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, drag: Offset) {
        change.consume()
        offset.floatValue += drag.y
        val current = liveOthers.value
        val index = current.indexOf(part)
        val step = (heights[part] ?: 0).toFloat()
        if (index < 0 || step <= 0f) return
        if (offset.floatValue > step / 2 && index < current.lastIndex) {
            liveOthers.value = current.toMutableList().apply { add(index + 1, removeAt(index)) }
            offset.floatValue -= step
            haptics.tick()
        } else if (offset.floatValue < -step / 2 && index > 0) {
            liveOthers.value = current.toMutableList().apply { add(index - 1, removeAt(index)) }
            offset.floatValue += step
            haptics.tick()
        }
    }
}

/**
 * The drag's end ([kind] 0) or cancel (1), which act alike: the drag state is cleared, and a live
 * order that differs from the current one is handed to the latest change callback.
 */
internal class PartDragStop(
    private val dragging: MutableState<Boolean>,
    private val currentLayout: State<List<TVPart>>,
    private val liveOthers: MutableState<List<TVPart>>,
    private val offset: MutableFloatState,
    private val currentOnChange: State<(List<TVPart>) -> Unit>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (!dragging.value) return
        dragging.value = false
        offset.floatValue = 0f
        val order = liveOthers.value
        if (order != currentLayout.value) currentOnChange.value(order)
    }
}
