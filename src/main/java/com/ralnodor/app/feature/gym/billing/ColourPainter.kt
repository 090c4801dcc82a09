/*
 * Draws several dashed, washed and rotated shapes with one ARGB colour held in a Long, and answers
 * two small number queries against that same Long. One instance serves as a draw or number lambda,
 * and the fixed selector picks which body runs. Drawing selectors expect a DrawScope; selector 3
 * expects a map entry and selector 4 a Long. Any other argument type throws ClassCastException.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.ui.SocialComposables
import theme.Dimens

/** Shared callback for several draw and number lambdas; [selector] picks which one runs. */
class ColourPainter(val colour: Long, val selector: Int) : Function1<Any?, Any?> {
    /**
     * Every drawing branch returns Unit so the result fits Any. Selector 3 returns a Boolean and
     * selector 4 a Long.
     */
    override operator fun invoke(p1: Any?): Any = when (selector) {
        0 -> { // dashed horizontal line through the middle
            val d = p1 as DrawScope
            with(d) {
                val dashLength = 4.dp.toPx()
                val start = Offset(0f, size.height / 2f)
                val end = Offset(size.width, size.height / 2f)
                val stroke = 1.dp.toPx()
                // The gap is three quarters of the dash, so a 4 dp dash is followed by a 3 dp gap.
                val dash = PathEffect.dashPathEffect(floatArrayOf(dashLength, 0.75f * dashLength))
                // toULong keeps the Long's bits unchanged, so Color receives them as its packed
                // value rather than converting a number.
                drawLine(Color(colour.toULong()), start, end, strokeWidth = stroke, pathEffect = dash)
            }
            Unit
        }
        1 -> { // dashed rounded outline
            val d = p1 as DrawScope
            with(d) {
                // Both radii equal the theme corner radius, so the outline's corners are circular.
                val radius = Dimens.cornerRadius.toPx()
                val corner = CornerRadius(radius, radius)
                val stroke = 1.5.dp.toPx()
                val dash = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx()))
                drawRoundRect(Color(colour.toULong()), cornerRadius = corner, style = Stroke(stroke, pathEffect = dash))
            }
            Unit
        }
        2 -> { // radial wash from the top-right corner
            val d = p1 as DrawScope
            with(d) {
                // This local shadows the constructor's Long field, so the code below uses the
                // Color form.
                val colour = Color(colour.toULong())
                // The gradient is centred on the top-right corner and fades from 16% alpha to
                // transparent over 260 dp. On narrow areas most of the rectangle gets some tint.
                drawRect(
                    Brush.radialGradient(
                        colors = listOf(colour.copy(alpha = 0.16f), Color.Transparent),
                        center = Offset(size.width, 0f),
                        radius = 260.dp.toPx()
                    )
                )
            }
            Unit
        }
        // Example: with colour 10, an entry whose value is 7 gives true, and one whose value is 10
        // gives false. A non-numeric value throws ClassCastException.
        3 -> { // true when the entry's value is below [colour]
            ((p1 as Map.Entry<*, *>).value as Number).toLong() < colour
        }
        // Example: an input of 5 with colour 3 returns 8. The sum can overflow and wrap silently.
        4 -> (p1 as Long) + colour
        5 -> { // finer dashed horizontal line through the middle
            val d = p1 as DrawScope
            with(d) {
                val start = Offset(0f, size.height / 2f)
                val end = Offset(size.width, size.height / 2f)
                val stroke = 1.5.dp.toPx()
                val dash = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx()))
                drawLine(Color(colour.toULong()), start, end, strokeWidth = stroke, pathEffect = dash)
            }
            Unit
        }
        6 -> { // shapes laid out on a 100-unit grid, turned 45 degrees around the centre
            val d = p1 as DrawScope
            val colour = Color(colour.toULong())
            // One grid unit equals one hundredth of the shorter side. For a 200 by 300 px area the
            // scale is 2, so the 100-unit grid covers 200 px.
            val scale = d.size.minDimension / 100f
            val pivot = Offset(d.size.width / 2f, d.size.height / 2f)
            // The rotation is around the area's centre, so all five rectangles turn together and
            // stay centred.
            d.withTransform({ rotate(-45f, pivot) }) {
                SocialComposables.strokeRectOffset(d, colour, scale, 28f, 45f, 44f, 10f, 2.0f)
                SocialComposables.strokeRectOffset(d, colour, scale, 17f, 27f, 13f, 46f, 4.5f)
                SocialComposables.strokeRectOffset(d, colour, scale, 70f, 27f, 13f, 46f, 4.5f)
                SocialComposables.strokeRectOffset(d, colour, scale, 6f, 36f, 12f, 28f, 4.0f)
                SocialComposables.strokeRectOffset(d, colour, scale, 82f, 36f, 12f, 28f, 4.0f)
            }
            Unit
        }
        else -> { // dashed rectangular outline
            // Unlike selector 1, this outline has square corners and a thicker 2 dp stroke.
            val d = p1 as DrawScope
            with(d) {
                val stroke = 2.dp.toPx()
                val dash = PathEffect.dashPathEffect(floatArrayOf(5.dp.toPx(), 4.dp.toPx()))
                drawRect(Color(colour.toULong()), style = Stroke(stroke, pathEffect = dash))
            }
            Unit
        }
    }
}
