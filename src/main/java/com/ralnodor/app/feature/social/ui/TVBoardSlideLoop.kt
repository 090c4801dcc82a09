/*
 * Shows the first slide, then repeatedly fills progress over ten seconds and advances index
 * through order, wrapping around.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState

// The carousel: hold the current slide, glide to the next, repeat.
internal suspend fun tvBoardSlideLoop(
    order: List<Int>,
    progress: Animatable<Float, AnimationVector1D>,
    index: MutableIntState
) {
    index.intValue = order.firstOrNull() ?: 0
    progress.snapTo(0f)
    // An empty order shows index 0, and a single slide never animates.
    if (order.size < 2) return
    var at = 0
    progress.snapTo(0f)
    while (true) {
        progress.animateTo(1f, tween(10_000, easing = LinearEasing))
        // With three slides, at cycles 0, 1, 2, 0.
        at = (at + 1) % order.size
        index.intValue = order[at]
        progress.snapTo(0f)
    }
}
