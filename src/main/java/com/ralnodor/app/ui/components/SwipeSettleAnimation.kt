/*
 * Animates the offset over 220 ms to -openWidth when open is true, or to 0 to close the row.
 */
package com.ralnodor.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun swipeSettleAnimation(
    offset: Animatable<Float, AnimationVector1D>,
    open: Boolean,
    openWidth: Float,
) {
    offset.animateTo(if (open) -openWidth else 0f, tween(220))
}
