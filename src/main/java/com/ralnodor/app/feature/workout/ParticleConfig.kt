package com.ralnodor.app.feature.workout

import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin
import kotlin.random.Random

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
    /**
     * The celebration overlay's form: [gravity] pulls along y, [size] is the radius, [rotation],
     * [angularVelocity] the angle and spin, and [xAmplitude], [swaySpeed], [phase] the sideways sway.
     */
    constructor(
        shape: ParticleShape,
        emojiIndex: Int = 0,
        x: Double,
        y: Double,
        vx: Double,
        vy: Double,
        gravity: Double,
        drag: Double,
        delaySeconds: Double,
        lifetimeSeconds: Double,
        color: Color = Color.White,
        size: Double,
        rotation: Double = 0.0,
        angularVelocity: Double = 0.0,
        xAmplitude: Double = 0.0,
        swaySpeed: Double = 0.0,
        phase: Double = 0.0,
    ) : this(
        shape, emojiIndex, x, y, vx, vy, gravityY = gravity, drag = drag, startTime = delaySeconds,
        lifetime = lifetimeSeconds, color = color, radius = size, baseAngle = rotation,
        spinSpeed = angularVelocity, wobbleAmplitude = xAmplitude, wobbleFrequency = swaySpeed, wobblePhase = phase,
    )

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

        /**
         * One confetti piece at ([x], [y]) moving at ([vx], [vy]) from [delaySeconds] on, with a
         * random shape (Rect twice as likely), colour, size, spin, flip and sway.
         */
        fun createParticle(x: Double, y: Double, vx: Double, vy: Double, delaySeconds: Double): ParticleConfig {
            val random = Random.Default
            return ParticleConfig(
                listOf(ParticleShape.Rect, ParticleShape.Rect, ParticleShape.Ribbon, ParticleShape.Circle).random(random),
                originX = x,
                originY = y,
                velocityX = vx,
                velocityY = vy,
                gravityY = 620.0,
                drag = 1.7,
                startTime = delaySeconds,
                lifetime = random.nextDouble(3.2, 4.2),
                color = palette.random(random),
                radius = random.nextDouble(9.0, 15.0),
                baseAngle = random.nextDouble(0.0, 2 * PI),
                spinSpeed = random.nextDouble(-5.0, 5.0),
                pulseFrequency = random.nextDouble(4.0, 11.0),
                wobbleAmplitude = random.nextDouble(6.0, 22.0),
                wobbleFrequency = random.nextDouble(2.0, 5.0),
                wobblePhase = random.nextDouble(0.0, 2 * PI),
            )
        }

        /**
         * [count] confetti pieces spread over [width] (20 beyond each edge), just above the top
         * edge, falling at 40 to 260 per second. Each starts after [horizontalSpread] plus a random
         * share of [upwardBias] seconds, so [upwardBias] must be positive.
         */
        fun createParticles(width: Double, count: Int, upwardBias: Double, horizontalSpread: Double): List<ParticleConfig> =
            List(count) {
                val random = Random.Default
                createParticle(
                    random.nextDouble(-20.0, width + 20),
                    random.nextDouble(-60.0, -10.0),
                    random.nextDouble(-80.0, 80.0),
                    random.nextDouble(40.0, 260.0),
                    random.nextDouble(0.0, upwardBias) + horizontalSpread,
                )
            }
    }
}
