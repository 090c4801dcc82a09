/*
 * Springs the mini timer to the position cornerOffset gives for its corner. It does this only
 * after the first placement has set the placed flag, so it never animates from an unplaced start.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/** Animates to the current corner once the timer has been placed. */
internal suspend fun animateMiniPlacedReveal(
    place: Animatable<Offset, AnimationVector2D>,
    corner: MiniCorner,
    placed: MutableState<Boolean>,
    density: Density,
    widthPx: Float,
    navBottomPx: Int,
    imeBottomPx: Int,
    heightPx: Float,
    statusTopPx: Int,
    unitSize: MutableState<IntSize>,
) {
    if (!placed.value) return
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
    // This is the same spring as animateMiniToCorner: a damping ratio of 0.85, being below 1,
    // allows a slight overshoot, and a stiffness of 320 sets how fast it settles.
    place.animateTo(
        Offset(target),
        spring(dampingRatio = 0.85f, stiffness = 320f),
    )
}
