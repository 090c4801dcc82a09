package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

// A tap picks the hue under the pointer's x position on the strip.
internal suspend fun PointerInputScope.hueStripPan(
    wPx: Float,
    onChange: State<(Float) -> Unit>,
) = detectTapGestures(
    onTap = { offset ->
        onChange.value((offset.x / wPx).coerceIn(0f, 1f) * 360f)
    },
)
