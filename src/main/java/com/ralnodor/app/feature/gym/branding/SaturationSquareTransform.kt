package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

// Dragging inside the square follows the pointer with saturation and brightness.
internal suspend fun PointerInputScope.saturationSquareTransform(
    wPx: Float,
    hPx: Float,
    onChange: State<(Float, Float) -> Unit>,
) = detectDragGestures(
    onDragStart = { offset ->
        onChange.value((offset.x / wPx).coerceIn(0f, 1f), (1f - offset.y / hPx).coerceIn(0f, 1f))
    },
    onDrag = { pointer, _ ->
        onChange.value(
            (pointer.position.x / wPx).coerceIn(0f, 1f),
            (1f - pointer.position.y / hPx).coerceIn(0f, 1f),
        )
    },
)
