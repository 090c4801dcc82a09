/*
 * Fades the stamp out while it grows, running both 350 ms tweens at once.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.animateStampFadeAndScale(
    stampAlpha: Animatable<Float, AnimationVector1D>,
    stampScale: Animatable<Float, AnimationVector1D>,
) {
    // Launched in the receiver scope so scaling runs alongside the fade instead of after it.
    launch { animateStampScaleUp(stampScale) }
    stampAlpha.animateTo(0f, tween(durationMillis = 350))
}
