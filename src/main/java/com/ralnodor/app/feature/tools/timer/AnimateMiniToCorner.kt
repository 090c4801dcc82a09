/*
 * Springs the mini timer to the offset of a given corner, as dragMiniTimer does after a drag ends.
 * The target comes from MiniGymTimerLayout.cornerOffset, using the screen size, the system bar and
 * keyboard insets, and the measured timer size.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

internal suspend fun animateMiniToCorner(
    place: Animatable<Offset, AnimationVector2D>,
    next: MiniCorner,
    density: Density,
    widthPx: Float,
    navBottomPx: Int,
    imeBottomPx: Int,
    heightPx: Float,
    statusTopPx: Int,
    unitSize: MutableState<IntSize>,
) {
    val target = MiniGymTimerLayout.cornerOffset(
        density,
        widthPx,
        navBottomPx,
        imeBottomPx,
        heightPx,
        statusTopPx,
        unitSize,
        next,
    )
    // animateTo suspends until the spring settles, or until another animation or snap on place
    // cancels it.
    place.animateTo(
        targetValue = Offset(target),
        animationSpec = spring(
            dampingRatio = 0.85f,
            stiffness = 320f,
        ),
    )
}
