/*
 * Runs one shake cycle: it resets the animatable to 0, drives it linearly to 1 over 350 ms, then
 * snaps it back so the next call starts from rest.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing

internal suspend fun rackSlotShake(shake: Animatable<Float, AnimationVector1D>) {
    shake.snapTo(0.0f)
    shake.animateTo(targetValue = (1.0f), animationSpec = tween(durationMillis = 350, delayMillis = 0, easing = LinearEasing))
    shake.snapTo(0.0f)
}
