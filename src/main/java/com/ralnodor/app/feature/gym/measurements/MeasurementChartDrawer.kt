/*
 * Draws a measurement line chart into a Compose DrawScope and is passed around as a draw lambda.
 * Each point's x is its xValues entry scaled across the first-to-last span, and its y is its
 * yValues entry scaled between minValue and maxValue, with larger values drawn higher. Drawing
 * runs in layers: three guide lines, then the connecting path, then a ringed dot per point. One
 * point is plotted per label, so xValues and yValues need at least labels.size entries.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class MeasurementChartDrawer(
    private val xValues: List<Long>,
    private val maxValue: Double,
    private val minValue: Double,
    private val labels: List<String>,
    private val chartColors: AppColors,
    private val yValues: List<Double>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val padPx = scope.run { 6.dp.toPx() }
        val w = scope.size.width - padPx * 2
        val h = scope.size.height - padPx * 2
        // The span is clamped to at least 1 so a single timestamp does not divide by zero; first()
        // and last() throw on an empty xValues.
        val spanX = (xValues.last() - xValues.first()).coerceAtLeast(1L).toFloat()
        val spanY = (maxValue - minValue).let { if (it > 0) it else 1.0 }

        val pts = labels.indices.map { i ->
            val x = padPx + ((xValues[i] - xValues.first()).toFloat() / spanX) * w
            // Equal min and max put every point on the vertical middle; otherwise min maps to the
            // bottom (padPx + h) and max to the top (padPx), e.g. min 60, max 80, value 70 lands
            // at padPx + h/2.
            val y = if (maxValue == minValue) padPx + h / 2
                    else padPx + h - (((yValues[i] - minValue) / spanY).toFloat()) * h
            Offset(x, y)
        }

        // Guide lines mark the top, middle and bottom of the padded area but span the full width,
        // padding included.
        listOf(0f, 0.5f, 1f).forEach { f ->
            val y = padPx + f * h
            scope.drawLine(chartColors.divider, Offset(0f, y), Offset(scope.size.width, y), scope.run { 1.dp.toPx() })
        }

        val path = Path()
        pts.forEachIndexed { i, p ->
            if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
        }
        scope.drawPath(path, chartColors.accent, style = Stroke(
            width = scope.run { 2.5.dp.toPx() },
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
        ))
        // A 5.5dp surface-colored circle under a 4dp accent circle leaves a ring that separates
        // each dot from the line.
        pts.forEach { p ->
            scope.drawCircle(chartColors.surface, scope.run { 5.5.dp.toPx() }, p)
            scope.drawCircle(chartColors.accent, scope.run { 4.dp.toPx() }, p)
        }
    }
}
