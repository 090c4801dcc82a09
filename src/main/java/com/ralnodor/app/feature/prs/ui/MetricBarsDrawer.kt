/*
 * Draws a horizontal bar chart as a DrawScope lambda. For each entry of rawValues it first draws a
 * thin vertical grid line through all session slots and a formatted label under it, then one
 * rounded bar per session. Markers and bars share one mapping from value to x: lower-is-better
 * values are mirrored inside minValue..maxValue, then (v - minValue) / range is clamped to 0..1
 * and scaled by the canvas width. barValues is read by session index, so it needs at least as many
 * entries as values. Markers are drawn first, so bars paint over them.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import theme.Palette

/**
 * Draws one horizontal bar per session in slots of [barWidth], plus a vertical marker
 * line with a value label below the bars for each of [rawValues].
 */
class MetricBarsDrawer(
    private val barWidth: Dp,
    private val values: List<SessionBar>,
    private val rawValues: List<Double>,
    private val palette: Palette,
    private val textMeasurer: TextMeasurer,
    private val metric: PerformanceMetric,
    private val unitSystem: PerformanceUnitSystem,
    private val textStyle: TextStyle,
    private val minValue: Double,
    private val range: Double,
    private val maxValue: Double,
    private val barValues: ArrayList<Double>,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val slotPx = barWidth.toPx()
            // Each session gets one slot of barWidth, so the grid lines span exactly the bar area,
            // and labels start 3dp below it.
            val totalHeight = slotPx * values.size
            val better = metric.better

            rawValues.forEach { rawValue ->
                // For "lower is better" metrics the scale is mirrored.
                val normalized = if (better == PerformanceBetter.Lower) maxValue + minValue - rawValue else rawValue
                // With minValue 10, maxValue 30 and range 20, a lower-is-better raw 12 mirrors to
                // 28 and gives fraction 0.9. A higher-is-better 12 gives 0.1.
                val fraction = ((normalized - minValue) / range).coerceIn(0.0, 1.0).toFloat()
                val markerX = size.width * fraction
                drawLine(
                    color = palette.gridLine,
                    start = Offset(x = markerX, y = 0f),
                    end = Offset(x = markerX, y = totalHeight),
                    strokeWidth = 1f,
                )
                val measured = textMeasurer.measure(
                    text = PerformanceFormatter.format(rawValue, metric, unitSystem),
                    style = textStyle,
                )
                // Labels near the left edge start at the marker, near the right edge end at it,
                // otherwise they are centered on it.
                val pad = size.width * 0.1f
                // With width 300, pad is 30 and edge is 270. For a label 40 wide, a marker at 20
                // puts the label at 20, a marker at 280 puts it at 240, and a marker at 150 puts
                // it at 130.
                val labelX = if (markerX < pad) {
                    markerX
                } else {
                    val edge = size.width * 0.9f
                    val half = measured.size.width / 2f
                    if (markerX > edge) markerX - measured.size.width.toFloat() else markerX - half
                }.coerceIn(0f, size.width - measured.size.width.toFloat())
                drawText(
                    textLayoutResult = measured,
                    topLeft = Offset(x = labelX, y = 3.dp.toPx() + totalHeight),
                )
            }

            values.forEachIndexed { i, session ->
                val thickness = barWidth.toPx() * 0.62f
                // The bar takes 62% of its slot and is centered vertically, leaving 19% above and
                // below. For a 40px slot, thickness is 24.8 and top is 40·i + 7.6.
                val top = barWidth.toPx() * i + (barWidth.toPx() - thickness) / 2f
                // The bar length comes from barValues at the session's position, not from the
                // session object itself.
                val raw = barValues[i]
                val normalized = if (better == PerformanceBetter.Lower) minValue + maxValue - raw else raw
                val fraction = ((normalized - minValue) / range).coerceIn(0.0, 1.0).toFloat()
                // The 2dp floor keeps a bar whose fraction clamps to 0 visible as a short stub.
                val barLength = Math.max(2.dp.toPx(), size.width * fraction)
                // Rank 1 gets the full accent color, and every other rank gets the same color at
                // 45% alpha.
                val color = if (session.rank == 1) {
                    palette.accent
                } else {
                    palette.accent.copy(alpha = 0.45f)
                }
                drawRoundRect(
                    color = color,
                    topLeft = Offset(x = 0f, y = top),
                    size = Size(width = barLength, height = thickness),
                    cornerRadius = CornerRadius(x = 4.dp.toPx()),
                )
            }
        }
    }
}
