package com.ralnodor.app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animates the swipe offset back to 0 over 220 ms; swipeRelease launches it when a drag passes the
 * delete threshold.
 */
internal suspend fun swipeDeleteAnimation(offset: Animatable<Float, AnimationVector1D>) {
    offset.animateTo(0f, tween(220))
}
