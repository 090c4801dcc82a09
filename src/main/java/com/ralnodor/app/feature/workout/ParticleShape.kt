package com.ralnodor.app.feature.workout

/**
 * File-private, so no other file can reference these shapes.
 */
private enum class ParticleShape { Rect, Ribbon, Circle, Spark, Rocket, Flash, Emoji }
