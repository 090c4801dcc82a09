/*
 * Grows the stamp to 1.3× scale over a 350 ms tween, suspending until it ends.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateStampScaleUp(stampScale: Animatable<Float, AnimationVector1D>) {
    stampScale.animateTo(1.3f, tween(durationMillis = 350))
}
