/*
 * hue is read differently per mode. Mode 0 draws a rounded gradient track from a colour list with
 * a thumb placed at hue degrees; the list-only constructor picks this mode. Mode 1 steps a
 * MutableState<Float> down while laid-out text overflows, using hue as the floor. Any other mode
 * draws a layered circular marker whose opacities are all multiplied by hue.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class HueDialLambda(val hue: Float, val payload: Any?, val mode: Int) : (Any?) -> Unit {
    constructor(hue: Float, payload: List<*>) : this(hue, payload, 0)
    override fun invoke(it: Any?) {
        val c = payload
        val b = hue
        when (mode) {
            0 -> with(it as DrawScope) {
                val dimension = size.height
                val radius = dimension / 2f

                // Gradient track with fully rounded ends
                drawRoundRect(
                    brush = Brush.horizontalGradient(c as List<Color>),
                    cornerRadius = CornerRadius(radius, radius),
                )

                // Thumb position, clamped so the thumb stays inside the track
                val thumbRadius = radius - 2.dp.toPx()
                // Maps 0–360 degrees onto the width, then clamps so the thumb never crosses the
                // rounded ends. On a 300×40 strip, hue 180 gives x = 150, and hue 0 gives 0,
                // clamped to 20.
                val angle = size.width * (b / 360f)
                val x = angle.coerceIn(radius, size.width - radius)
                val y = radius
                val center = Offset(x, y)

                // Thumb filled with the current hue
                drawCircle(
                    color = Color.hsv(b, 1f, 1f),
                    radius = thumbRadius,
                    center = center,
                )

                // Thumb outline
                drawCircle(
                    color = Color.White,
                    radius = thumbRadius,
                    center = center,
                    style = Stroke(width = 3.dp.toPx()),
                )
            }

            1 -> {
                val it = (it as TextLayoutResult)
                // Each overflowing layout lowers the value by 0.05, never below the floor. With
                // value 1.0 and floor 0.8, it goes 0.95, 0.90, 0.85, 0.80. The 0.01 margin stops
                // further steps once the value is within 0.01 of the floor.
                if (it.hasVisualOverflow && (c as MutableState<Float>).value > b + 0.01f) {
                    c.value = maxOf(b, c.value - 0.05f)
                }
            }

            else -> with(it as DrawScope) {
                // The marker is centred in the middle of the canvas.
                val diameter = size.width / 2f
                val center = Offset(diameter, size.height / 2f)

                // Radii from back to front are 18dp for the shadow, 17dp for the fill, 11dp for
                // the ring and 4dp for the dot. An opacity of 0 hides every layer.
                val ringDiameter = 18.dp.toPx()
                val rStroke = 17.dp.toPx()

                // Drop shadow
                drawCircle(color = Color.Black.copy(alpha = 0.25f * b), radius = ringDiameter, center = center + Offset(0f, 2.dp.toPx()))
                // Translucent fill
                drawCircle(color = Color.White.copy(alpha = 0.12f * b), radius = rStroke, center = center)
                // Ring
                drawCircle(
                    color = Color.White.copy(alpha = 0.9f * b),
                    radius = 11.dp.toPx(),
                    center = center,
                    style = Stroke(width = 2.dp.toPx()),
                )
                // Centre dot in the accent colour
                drawCircle(color = (c as AppColors).accent.copy(alpha = b), radius = 4.dp.toPx(), center = center)
            }
        }
    }
}
