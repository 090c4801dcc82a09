/*
 * Lists the seven shape kinds a particle can take, from plain rectangles to emoji.
 */
package com.ralnodor.app.feature.workout

enum class ParticleShape { Rect, Ribbon, Circle, Spark, Rocket, Flash, Emoji }
