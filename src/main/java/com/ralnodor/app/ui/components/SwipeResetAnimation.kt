package com.ralnodor.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animates the offset to 0 over 200 ms, slightly faster than the 220 ms settle and delete
 * animations.
 */
internal suspend fun swipeResetAnimation(offset: Animatable<Float, AnimationVector1D>) {
    offset.animateTo(0f, tween(200))
}
