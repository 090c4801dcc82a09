package com.ralnodor.app.feature.calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * The offset stays within [-1.15 × openWidth, 0]; openWidth 100 allows -115 to 0.
 */
suspend fun nudgeSwipeOffset(
    offset: Animatable<Float, AnimationVector1D>,
    delta: Float,
    openWidth: Float,
) {
    // Lets the row be dragged slightly past its fully open width.
    offset.snapTo((offset.value + delta).coerceIn(-openWidth * 1.15f, 0f))
}
