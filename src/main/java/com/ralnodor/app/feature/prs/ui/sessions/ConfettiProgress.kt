/*
 * Draws a one-shot confetti animation. A single linear progress value, running for 2.2 seconds,
 * drives 46 rectangles. Each rectangle's position, spin and colour come only from its index and
 * that progress.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate

@Composable
internal fun ConfettiBurst(modifier: Modifier = Modifier) {
    // Remembered so recomposition keeps the running animation instead of restarting it at zero.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(2200, easing = LinearEasing))
    }
    // Deterministic particle fan keyed by index — no random state,
    // purely derived from the animation progress.
    val colors = listOf(
        Color(0xFFEAB308), Color(0xFFFF3B30), Color(0xFF34C759),
        Color(0xFF4F9EFF), Color(0xFFFF9500), Color(0xFFBF5AF2),
    )
    Canvas(modifier) {
        val t = progress.value
        // Draws nothing before the animation starts or after it finishes, so the burst disappears
        // on its own.
        if (t <= 0f || t >= 1f) return@Canvas
        val w = size.width
        val h = size.height
        for (i in 0 until 46) {
            // Spreads the fractional offsets across the particles: i=1 gives 0.618, and i=2 gives
            // 1.236 % 1 = 0.236.
            val seed = (i * 0.618034f) % 1f
            val port = if (i % 2 == 0) 0.28f else 0.72f
            val x = port * w + (seed - 0.5f) * 140f * t
            // A fall term plus an accelerating term. With t=0.5 and h=1000, y = -20 + 375 + 45 =
            // 400.
            val y = -20f + (h * 0.75f) * t + 180f * t * t
            // Even-index particles turn clockwise and odd-index ones counter-clockwise, up to two
            // full turns.
            val spin = 720f * t * if (i % 2 == 0) 1f else -1f
            rotate(degrees = spin, pivot = Offset(x, y)) {
                drawRect(
                    color = colors[i % colors.size],
                    topLeft = Offset(x - 5f, y - 3f),
                    size = Size(10f, 6f),
                )
            }
        }
    }
}
