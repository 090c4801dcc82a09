package com.ralnodor.app.feature.workout

/**
 * Where a celebration particle is at one moment ([ParticleConfig.sample]): position, rotation,
 * opacity from 0 to 1, pulse from -1 to 1, and how far through its lifetime it is.
 */
data class ParticleState(
    val x: Double,
    val y: Double,
    val angle: Double,
    val opacity: Double,
    val pulse: Double,
    val progress: Double,
)
