/*
 * Draws the one-rep-max chart into a DrawScope in a fixed order: horizontal lines at each grid
 * value and at the bottom edge, dashed vertical lines at each workout date, a smoothed line
 * through the points, then a dot on each point. Grid values are mapped through scaleValueToY and
 * dates through scaleDateToX, while the points are already canvas Offsets. Later draws cover
 * earlier ones, so the dots sit over the line.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import kotlin.ranges.ClosedFloatingPointRange
import com.ralnodor.app.feature.calendar.OneRepMaxChartBox.Companion.scaleValueToY
import com.ralnodor.app.feature.calendar.OneRepMaxChartBox.Companion.scaleDateToX

/**
 * Lambda adaptor that draws the chart: horizontal grid lines, a baseline, dashed vertical lines at the
 * workout dates, a smoothed line through the points and a dot on each point.
 */
class CalendarCanvasDrawer(
    val gridValues: List<Double>,
    val gridColor: Color,
    val height: Float,
    val width: Float,
    val workoutDates: List<LocalDate>,
    val benchPressOneRms: List<Offset>,
    val lineColor: Color,
    val valueRange: ClosedFloatingPointRange<Double>,
    val xPadding: Float,
    val startDate: LocalDate,
    val daySpan: Double,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {

        // Each Y comes from the same scaleValueToY that LabelPlacement uses to position the value
        // labels.
        for (value in gridValues) {
            val y = scaleValueToY(height, valueRange, value)
            drawScope.drawLine(
                color = gridColor,
                start = Offset(0f, y),
                end = Offset(width, y),
                strokeWidth = 1f)
        }

        // The baseline is drawn at y = height whether or not any grid value maps there.
        drawScope.drawLine(
            color = gridColor,
            start = Offset(0f, height),
            end = Offset(width, height),
            strokeWidth = 1f
        )

        workoutDates.forEach { date ->
            val scaler = scaleDateToX(xPadding, startDate, daySpan, width, date)
            drawScope.drawLine(
                color = gridColor,
                start = Offset(scaler, 0f),
                end = Offset(scaler, height),
                strokeWidth = 1f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f))
            )
        }

        val path = Path()
        // The first point starts the path and each later point adds one curve from its
        // predecessor. An empty list leaves nothing to stroke, and a single point yields only its
        // dot.
        benchPressOneRms.forEachIndexed { index, point ->
            if (index == 0) {
                path.moveTo(point.x, point.y)
            } else {
                // Cubic Bézier through every point; the control points come from the neighbouring points
                // (Catmull-Rom style), falling back to the nearest existing point at the ends.
                val idx = index
                // At index 1 there is no point two back, so the predecessor is reused. At the last
                // index there is no next point, so the point itself is used.
                val pointBefore2 =
                    if (idx - 2 >= 0 && idx - 2 < benchPressOneRms.size) benchPressOneRms[idx - 2]
                    else benchPressOneRms[idx - 1]
                val pointBefore = benchPressOneRms[idx - 1]
                val pointAfter =
                    if (idx + 1 >= 0 && idx + 1 < benchPressOneRms.size) benchPressOneRms[idx + 1]
                    else point
                // For example, take (0,100), (60,40) and (120,70) at index 1. Control 1 is
                // (0+60/6, 100-60/6) = (10, 90), and control 2 is (60-120/6, 40+30/6) = (40, 45).
                val xControl1 = pointBefore.x + (point.x - pointBefore2.x) / 6f
                val yControl1 = pointBefore.y + (point.y - pointBefore2.y) / 6f
                val xControl2 = point.x - (pointAfter.x - pointBefore.x) / 6f
                val yControl2 = point.y - (pointAfter.y - pointBefore.y) / 6f
                path.cubicTo(xControl1, yControl1, xControl2, yControl2, point.x, point.y)
            }
        }

        // The stroke width is 2.5dp converted to pixels with the scope's density.
        drawScope.drawPath(
            path,
            color = lineColor,
            style = Stroke(width = with(drawScope) { 2.5.dp.toPx() }, cap = StrokeCap.Round)
        )

        benchPressOneRms.forEach { point ->
            drawScope.drawCircle(
                color = lineColor,
                radius = with(drawScope) { 4.dp.toPx() },
                center = point)
        }
    }
}
