/*
 * Reorders a list while a handle is dragged. Each drag event adds its vertical delta to a shared
 * offset. Once that offset passes half of a neighbour's recorded height, the item is swapped with
 * that neighbour through onMove.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Tracks cumulative vertical drag during reorder and moves the dragged item up or down one slot
 * whenever the offset passes half of the neighbouring item's height.
 */
class DragReorderHandler(
  val haptic: HapticHelper,
  val dragOffset: MutableFloatState,
  val items: State<List<Any>>,
  val keySelector: (Any) -> Any?,
  val key: String,
  val itemHeights: HashMap<Any?, Int>,
  val onMove: State<(Int, Int) -> Unit>,
) : (PointerInputChange, Offset) -> Unit {
  override fun invoke(change: PointerInputChange, dragAmount: Offset) {
    change.consume()
    dragOffset.floatValue += dragAmount.y
    val index = items.value.indexOfFirst { keySelector(it) == key }
    // A key no longer in the list leaves the offset accumulated but moves nothing.
    if (index < 0) return
    val nextItem = items.value.getOrNull(index + 1)
    val next = nextItem?.let { itemHeights[keySelector(it)] }
    val prevItem = items.value.getOrNull(index - 1)
    val prev = prevItem?.let { itemHeights[keySelector(it)] }
    when {
      // Example: the next row is 80 px tall and the offset is 45, which exceeds 40, so the item
      // moves down and the offset becomes -35. A neighbour with no recorded height never triggers
      // a move. At most one move happens per event.
      next != null && dragOffset.floatValue > next / 2f -> {
        onMove.value(index, index + 1)
        dragOffset.floatValue -= next
        haptic.performHaptic(4)
      }
      prev != null && dragOffset.floatValue < -prev / 2f -> {
        onMove.value(index, index - 1)
        dragOffset.floatValue += prev
        haptic.performHaptic(4)
      }
    }
  }
}
