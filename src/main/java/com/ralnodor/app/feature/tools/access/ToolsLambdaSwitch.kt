/*
 * A one-argument lambda whose kind picks the branch, and the branch's value is the result. Kind 0
 * hands a fixed gym-timer text to s_2.g, and kind 1 calls DrawScope.A0 with values built from the
 * draw scope. Kind 2 formats a placed plate's weight as text, and kind 3 calls s_2.e on a
 * semantics receiver. Any other kind ignores its argument and returns what d_2.l builds from two x
 * helpers. The argument is cast differently for each kind, so callers must pass the type that kind
 * expects.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.ui.unit.b0
import androidx.compose.ui.graphics.drawscope.f
import H.A0
import geometry.FloatPairs
import app.AppHelpers
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ToolsLambdaSwitch(private val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                androidx.compose.ui.semantics.s_2.g(
                    semantics,
                    "Gym timer: a 12 minute AMRAP counting down",
                )
            }
            1 -> {
                val drawScope = p1 as DrawScope
                val trackColor =
                    androidx.compose.ui.graphics.y.b(0.20f, androidx.compose.ui.graphics.y.b)
                // The top-left point is 0 across and b0(2) down, packed into one value by
                // packFloats.
                val topLeft = AppHelpers.packFloats(0f, drawScope.b0(2))
                val arcSize = drawScope.f()
                // The same b0(13) value is used for both axes of the corner radius, so the two
                // radii are equal.
                val corner = drawScope.b0(13)
                val cornerRadius =
                    FloatPairs.packFloatPair(corner, corner)
                DrawScope.A0(
                    drawScope,
                    trackColor,
                    topLeft,
                    arcSize,
                    cornerRadius,
                    null,
                    0f,
                    240,
                )
            }
            2 -> {
                val placed = p1 as app.lifting.Placed
                val d = placed.plate.weight
                val formattedWeight =
                    com.ralnodor.app.feature.calendar.CalendarUtils.scaledFraction(d, 0.25, 0.25)
                // Whole weights print with no decimals. Others use two decimals with trailing
                // zeros cut, so if formattedWeight is 1.25 it stays "1.25", and 2.5 prints "2.5".
                if (formattedWeight == AppHelpers.roundHalfUp(formattedWeight)) {
                    formattedWeight.toLong().toString()
                } else {
                    var result = java.lang.String.format(
                        java.util.Locale.US,
                        "%.2f",
                        formattedWeight,
                    )
                    // Locale.US above keeps the separator a dot, so only zeros after it are
                    // stripped here.
                    while (result.endsWith("0")) {
                        result = result.dropLast(1)
                    }
                    result
                }
            }
            3 -> {
                val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                androidx.compose.ui.semantics.s_2.e(semantics)
            }
            else -> {
                // This branch never reads its argument, so any value, null included, can be
                // passed.
                androidx.compose.animation.d_2.l(
                    androidx.compose.animation.x.e(
                        null,
                        0f,
                        3,
                    ),
                    androidx.compose.animation.x.f(
                        null,
                        3,
                    ),
                )
            }
        }
    }
}
