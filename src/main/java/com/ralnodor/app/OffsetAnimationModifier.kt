/*
 * Reads the value returned by d() on the shared Animatable and, depending on kind, applies it to a
 * graphics layer or turns it into an integer OffsetValue. Kinds 2 and 3 and the else branch take
 * the offset from the value directly, while kind 4 derives a sideways sway from it.
 */
package com.ralnodor.app

import androidx.compose.ui.graphics.i
import androidx.compose.ui.graphics.h
import androidx.compose.ui.graphics.a
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.d
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.roundToInt

class OffsetAnimationModifier(private val animation: Animatable<*, *>, private val kind: Int) :
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val layer = p1 as GraphicsLayerScope
            layer.a((animation.d() as Number).toFloat())
            // Maps 0..1 onto 0.9..1.0, so 0.5 gives 0.95; the same s goes to both h and i.
            val s = (animation.d() as Number).toFloat() * 0.1f + 0.9f
            layer.h(s)
            layer.i(s)
            Unit
        }
        1 -> {
            val layer = p1 as GraphicsLayerScope
            layer.a((animation.d() as Number).toFloat())
            Unit
        }
        2 -> { p1 as units.Density
            // The value is rounded to whole pixels on x, with y fixed at 0.
            units.OffsetValue(io.ktor.util.pipeline.i.b((animation.d() as Number).toFloat().roundToInt(), 0))
        }
        3 -> { p1 as units.Density
            // The value is a packed ChartPoint, and its x and y are unpacked and rounded
            // separately.
            val point = animation.d() as geometry.ChartPoint
            units.OffsetValue(io.ktor.util.pipeline.i.b(
                geometry.ChartPoint.x(point.packedValue).roundToInt(),
                geometry.ChartPoint.y(point.packedValue).roundToInt(),
            ))
        }
        4 -> {
            p1 as units.Density
            // sin(v·4π) makes two full cycles as v goes from 0 to 1, scaled by 6·density: v =
            // 0.125 gives sin(π/2) = 1, so 12 at density 2; toInt truncates toward zero rather
            // than rounding.
            val sway = kotlin.math.sin((animation.d() as Number).toDouble() * Math.PI * 4) * 6 * p1.density
            units.OffsetValue(io.ktor.util.pipeline.i.b(sway.toInt(), 0))
        }
        else -> { p1 as units.Density
            units.OffsetValue(io.ktor.util.pipeline.i.b((animation.d() as Number).toFloat().roundToInt(), 0))
        }
    }
}
