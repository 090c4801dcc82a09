package com.ralnodor.app.feature.workout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotateRad
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import kotlin.math.abs

/**
 * Paints one frame of a celebration: every [ParticleConfig] in [particles] is sampled at [time]
 * seconds and drawn by its shape, in the caller's units (the caller scales the canvas). Particles
 * not yet started or already expired are skipped. Emoji particles draw the pre-measured text at
 * their index (the config's second field) in [emoji]; one with no such entry is skipped.
 */
fun drawSeries(scope: DrawScope, particles: List<*>, time: Float, emoji: List<*>) {
    for (particle in particles) {
        val config = particle as? ParticleConfig ?: continue
        val state = config.sample(time.toDouble()) ?: continue
        val center = Offset(state.x.toFloat(), state.y.toFloat())
        val alpha = state.opacity.toFloat()
        val size = config.radius.toFloat()
        // The pulse flips flat pieces edge-on and back, so their visible height follows |pulse|.
        val flip = abs(state.pulse.toFloat())
        when (config.shape) {
            ParticleShape.Rect, ParticleShape.Ribbon -> {
                val piece = if (config.shape == ParticleShape.Rect) {
                    Size(size, size * 0.6f * flip)
                } else {
                    Size(size * 0.4f, size * 1.6f * flip)
                }
                scope.rotateRad(state.angle.toFloat(), center) {
                    drawRect(
                        color = config.color,
                        topLeft = Offset(center.x - piece.width / 2, center.y - piece.height / 2),
                        size = piece,
                        alpha = alpha,
                    )
                }
            }
            ParticleShape.Circle, ParticleShape.Spark, ParticleShape.Rocket ->
                scope.drawCircle(config.color, size / 2, center, alpha)
            // The flash grows to its full size and fades over its short life.
            ParticleShape.Flash ->
                scope.drawCircle(
                    config.color,
                    size / 2 * state.progress.toFloat(),
                    center,
                    alpha * (1 - state.progress.toFloat()),
                )
            ParticleShape.Emoji -> {
                val text = emoji.getOrNull(config.count) as? TextLayoutResult ?: continue
                val half = Offset(text.size.width / 2f, text.size.height / 2f)
                scope.rotateRad(state.angle.toFloat(), center) {
                    drawText(text, topLeft = center - half, alpha = alpha)
                }
            }
        }
    }
}
