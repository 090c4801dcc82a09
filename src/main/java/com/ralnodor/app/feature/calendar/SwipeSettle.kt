/*
 * Animates a swipe offset to its target over a 220 ms tween and suspends until the animation ends.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun settleSwipe(
    offset: Animatable<Float, AnimationVector1D>,
    target: Float,
) {
    offset.animateTo(target, animationSpec = tween(durationMillis = 220))
}
