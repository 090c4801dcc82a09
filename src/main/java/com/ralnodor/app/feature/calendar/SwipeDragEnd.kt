/*
 * Chooses where a released swipe row rests, open or closed, and animates it there through
 * settleSwipe.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun settleAfterDrag(
    offset: Animatable<Float, AnimationVector1D>,
    openWidth: Float,
    scope: CoroutineScope,
    velocity: Float,
) {
    val closedX = -openWidth
    // Opens past half the width or on a fast leftward fling. For example, with width 200 and
    // offset -120, it opens to -200.
    val target = if (offset.value < closedX / 2 || velocity < -800f) closedX else 0f
    scope.launch { settleSwipe(offset, target) }
}
