package com.ralnodor.app.feature.program.ui

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Backing state for a reorderable list. */
class ReorderState(keys: ArrayList<Any>, onMove: (Int, Int) -> Unit) {
    val keys = mutableStateOf(keys)
    val onMove = mutableStateOf(onMove)
    val draggedKey = mutableStateOf<Any?>(null)
    val dragOffset = mutableFloatStateOf(0f)
    val itemHeights = SnapshotStateMap<Any, Float>()
    val itemOffsets = SnapshotStateMap<Any, Float>()

    /** Index the dragged item should currently occupy, given its live position. */
    fun targetIndex(): Int {
        // Returns -1 when nothing is dragged or the dragged key is no longer in keys.
        val key = draggedKey.value ?: return -1
        val from = keys.value.indexOf(key)
        if (from < 0) return -1
        // Until the item's height and offset are recorded, the item stays at its own index.
        val h = itemHeights[key] ?: return from
        val off = itemOffsets[key] ?: return from
        // The dragged element's live vertical center, including its drag delta.
        val draggedCenter = off + h / 2 + dragOffset.floatValue
        var to = from
        keys.value.forEachIndexed { i, k ->
            if (k == key) return@forEachIndexed
            // Items without a recorded height are skipped.
            val kh = itemHeights[k] ?: return@forEachIndexed
            val ko = itemOffsets[k] ?: 0f
            val kCenter = ko + kh / 2
            // Keeps the farthest item passed in the drag direction, so dragging past several items
            // jumps over all of them.
            if (i > from && draggedCenter > kCenter) to = maxOf(to, i)
            if (i < from && draggedCenter < kCenter) to = minOf(to, i)
        }
        return to
    }

    /** Starts dragging the item with [key] from where it lies. */
    fun startDrag(key: Any) {
        draggedKey.value = key
        dragOffset.floatValue = 0f
    }

    /** Moves the dragged item by [dy] pixels; nothing happens while no item is dragged. */
    fun dragBy(dy: Float) {
        if (draggedKey.value != null) dragOffset.floatValue += dy
    }

    /** Drops the dragged item: a move is reported to onMove as (from, index to insert before). */
    fun endDrag() {
        val key = draggedKey.value
        val from = if (key == null) -1 else keys.value.indexOf(key)
        val to = targetIndex()
        draggedKey.value = null
        dragOffset.floatValue = 0f
        if (from >= 0 && to >= 0 && from != to) onMove.value(from, if (to > from) to + 1 else to)
    }

    /** How far the item with [key] is drawn from its place: the drag delta for the dragged one. */
    fun offsetOf(key: Any): Float = if (key == draggedKey.value) dragOffset.floatValue else 0f
}
