/*
 * Places the mini timer at its corner the first time a nonzero measured size exists. It jumps
 * there without animation, then sets the placed flag that animateMiniPlacedReveal checks before it
 * animates.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/** First measured layout: snap to the corner and mark the timer as placed. */
internal suspend fun animateMiniFirstPlacement(
    place: Animatable<Offset, AnimationVector2D>,
    corner: MiniCorner,
    unitSize: MutableState<IntSize>,
    density: Density,
    widthPx: Float,
    navBottomPx: Int,
    imeBottomPx: Int,
    heightPx: Float,
    statusTopPx: Int,
    placed: MutableState<Boolean>,
) {
    // A zero size means the timer has not been measured yet, so this returns early and placed
    // stays false.
    if (unitSize.value == IntSize.Zero) return
    val target = MiniGymTimerLayout.cornerOffset(
        density,
        widthPx,
        navBottomPx,
        imeBottomPx,
        heightPx,
        statusTopPx,
        unitSize,
        corner,
    )
    place.snapTo(Offset(target))
    placed.value = true
}
