/*
 * Animates progress from its current value to 1 over 550 ms, suspending until it finishes or is
 * cancelled.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun playTapRipple(progress: Animatable<Float, AnimationVector1D>) {
    progress.animateTo(
        targetValue = 1f,
        animationSpec = tween(550),
    )
}
