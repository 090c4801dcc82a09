package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

// Dragging along the strip follows the pointer's x position with the hue.
internal suspend fun PointerInputScope.hueStripTransform(
    wPx: Float,
    onChange: State<(Float) -> Unit>,
) = detectHorizontalDragGestures(
    onDragStart = { offset ->
        onChange.value((offset.x / wPx).coerceIn(0f, 1f) * 360f)
    },
    onHorizontalDrag = { pointer, _ ->
        onChange.value((pointer.position.x / wPx).coerceIn(0f, 1f) * 360f)
    },
)
