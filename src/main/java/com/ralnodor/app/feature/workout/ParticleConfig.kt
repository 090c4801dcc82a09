package com.ralnodor.app.feature.workout

import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.min
import kotlin.math.sin

/**
 * The constants that define how a particle moves, pulses, and fades — purely deterministic
 * functions of a supplied `time`, so no state accumulates across frames.
 */
class ParticleConfig(
    val shape: ParticleShape,
    val count: Int = 0,

    val originX: Double,
    val originY: Double,
    val velocityX: Double,
    val velocityY: Double,
    val gravityX: Double = 0.0,
    val gravityY: Double = 0.0,
    val drag: Double = 0.0,
    val startTime: Double,
    val lifetime: Double,

    val color: Color = Color.White,
    val radius: Double,

    val baseAngle: Double = 0.0,
    val spinSpeed: Double = 0.0,
    val pulseFrequency: Double = 0.0,

    val wobbleAmplitude: Double = 0.0,
    val wobbleFrequency: Double = 0.0,
    val wobblePhase: Double = 0.0,

    val easeOut: Boolean = false
) {
    /** Null before the particle starts and once its lifetime has elapsed. */
    fun sample(time: Double): ParticleState? {
        // Time is measured from startTime, and both bounds are inclusive, so t == lifetime still
        // yields a state.
        val t = time - startTime
        if (t < 0 || t > lifetime) return null

        val x: Double
        val y: Double
        // Only positive drag takes this branch, so the divisions by drag never see zero.
        if (drag > 0) {
            // Motion under drag, approaching terminal velocity.
            val vtx = gravityX / drag
            val vty = gravityY / drag
            // For drag 2 and t 1, decay = (1 - e^-2) / 2 ≈ 0.432, which tends to 1/drag as t
            // grows.
            val decay = (1 - exp(-drag * t)) / drag
            x = originX + vtx * t + (velocityX - vtx) * decay
            y = originY + vty * t + (velocityY - vty) * decay
        } else {
            // Constant acceleration.
            x = originX + velocityX * t + 0.5 * gravityX * t * t
            y = originY + velocityY * t + 0.5 * gravityY * t * t
        }

        val progress = t / lifetime
        // Without easeOut, opacity stays 1 until the last quarter of the lifetime and then falls
        // linearly. For lifetime 4 and t 3.5, (4 - 3.5) / 1 = 0.5. With easeOut, progress 0.5
        // gives 0.5^1.4 ≈ 0.38.
        val lifeT = if (easeOut) Math.pow(1 - progress, 1.4) else min(1.0, (lifetime - t) / (lifetime * 0.25))
        val opacity = lifeT.coerceIn(0.0, 1.0)

        // Pulse reuses baseAngle as its phase and ranges over -1..1. A pulseFrequency of 0 pins it
        // to 1.
        return ParticleState(
            x + wobbleAmplitude * sin(wobbleFrequency * t + wobblePhase),
            y,
            baseAngle + spinSpeed * t,
            opacity,
            if (pulseFrequency == 0.0) 1.0 else cos(pulseFrequency * t + baseAngle),
            progress
        )
    }

    companion object {
        val palette: List<Color> = listOf(
            Color(red = 0.85f, green = 1.0f, blue = 0.18f),   // electric lime
            Color(red = 1.0f, green = 0.27f, blue = 0.55f),   // hot magenta
            Color(red = 0.20f, green = 0.82f, blue = 1.0f),   // cyan
            Color(red = 1.0f, green = 0.60f, blue = 0.10f),   // sunset orange
            Color(red = 0.62f, green = 0.40f, blue = 1.0f),   // violet
            Color(red = 1.0f, green = 0.88f, blue = 0.20f),   // gold
            Color.White
        )
    }
}
