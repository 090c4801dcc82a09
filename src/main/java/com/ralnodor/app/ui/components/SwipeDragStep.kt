/*
 * Moves the swipe offset by one drag delta at once, without animation.
 */
package com.ralnodor.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun swipeDragStep(
    offset: Animatable<Float, AnimationVector1D>,
    delta: Float,
    limit: Float,
) {
    // Clamped to [-limit, 0], so the row only slides left: offset -90, delta -30, limit 100 gives
    // -100.
    val newOffset = (offset.value + delta).coerceIn(-limit, 0f)
    offset.snapTo(newOffset)
}
