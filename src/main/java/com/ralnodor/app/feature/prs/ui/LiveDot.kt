/*
 * Pulses a small coloured dot by looping its opacity on an infinite Compose transition; the caller
 * chooses only the colour.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A small dot in [color] that pulses while something is live (a running session). */
@Composable
fun LiveDot(color: Color) {
    val pulse = rememberInfiniteTransition(label = "live")
    // Alpha runs from 1 to 0.35 over 900 ms and, with Reverse, back again, so one full pulse takes
    // 1.8 s and the dot never fully disappears.
    val alpha = pulse.animateFloat(
        initialValue = 1f,
        targetValue = 0.35f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label = "liveAlpha",
    )
    // Reading alpha.value here recomposes the dot on each animation frame; alpha comes before clip
    // and background, so the whole circle fades.
    Box(Modifier.size(8.dp).alpha(alpha.value).clip(CircleShape).background(color))
}
