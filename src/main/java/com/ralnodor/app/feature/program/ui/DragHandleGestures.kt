package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/** Drag handling for a handle: dragging moves the item keyed by [current] within [state]. */
internal suspend fun PointerInputScope.dragHandleGestures(
    state: ReorderState,
    current: State<Any>,
) = detectDragGestures(
    onDragStart = {
        state.draggedKey.value = current.value
        state.dragOffset.floatValue = 0f
    },
    onDragEnd = {
        val from = state.draggedKey.value?.let { state.keys.value.indexOf(it) } ?: -1
        val to = state.targetIndex()
        // onMove takes the index to insert before, so a move down passes the target + 1.
        if (from >= 0 && to >= 0 && to != from) state.onMove.value(from, if (to > from) to + 1 else to)
        state.draggedKey.value = null
        state.dragOffset.floatValue = 0f
    },
    onDragCancel = { state.draggedKey.value = null; state.dragOffset.floatValue = 0f },
    onDrag = { _, amount ->
        state.dragOffset.floatValue += amount.y
    },
)
