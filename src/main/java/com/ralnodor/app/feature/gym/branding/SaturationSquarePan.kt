package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

// A tap picks saturation from x and brightness from y inside the square.
internal suspend fun PointerInputScope.saturationSquarePan(
    wPx: Float,
    hPx: Float,
    onChange: State<(Float, Float) -> Unit>,
) = detectTapGestures(
    onTap = { offset ->
        onChange.value(
            (offset.x / wPx).coerceIn(0f, 1f),
            (1f - offset.y / hPx).coerceIn(0f, 1f),
        )
    },
)
