package com.ralnodor.app.feature.workout

internal enum class ParticleShape { Rect, Ribbon, Circle, Spark, Rocket, Flash, Emoji }
