/*
 * Moves the mini timer by a drag delta at once, adding it to the current value without animation.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset

internal suspend fun animateMiniOffsetBy(
    place: Animatable<Offset, AnimationVector2D>,
    amount: Offset,
) {
    place.snapTo(place.value + amount)
}
