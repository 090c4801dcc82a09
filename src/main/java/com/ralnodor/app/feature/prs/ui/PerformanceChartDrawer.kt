/*
 * Draws a performance chart onto a Compose DrawScope. It lays out value-axis gridlines, date
 * labels, bars or a smoothed line with dots, target, trend, personal-best and error-bar overlays,
 * and a tooltip for the selected point. The class is itself a `(DrawScope) -> Unit`, so an
 * instance can be passed wherever a draw lambda is expected. All layers share one plot rectangle
 * and the same `dayToX`/`valueToY` mapping. Later layers paint over earlier ones, so the order of
 * steps inside `invoke` sets what stays visible. The pointer comes in through `selection`; the id
 * of the point nearest to it goes out through `selectedLabel`, which is written during drawing.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceChartStyle
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import java.time.LocalDate
import java.util.Locale
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import app.theme.AppColors
import app.theme.TypeScale
import theme.textStyleFor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Holds everything needed for one draw pass. `values` are the gridline levels. `selection` and
 * `selectedLabel` are the only mutable inputs: the first is read and the second may be written on
 * each pass.
 */
internal class PerformanceChartDrawer(
    private val values: List<Double>,
    private val textMeasurer: TextMeasurer,
    private val textStyle: TextStyle,
    private val chartData: PerformanceChartData,
    private val chartColors: AppColors,
    private val profile: PerformanceMetric,
    private val unitSystem: PerformanceUnitSystem,
    private val dates: List<LocalDate>,
    private val scale: DateScale,
    private val chartStyle: PerformanceChartStyle,
    private val defaults: PerformanceMetricSummary,
    private val selection: MutableState<Offset?>,
    private val selectedLabel: MutableState<String?>
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        with(canvas) {
            // Width of the widest formatted gridline label, which reserves the left gutter. With
            // no gridline values it falls back to 0, and the plot then starts just 6dp from the
            // left edge.
            val unitWidth = values.maxOfOrNull { value ->
                layoutLabel(textMeasurer, PerformanceFormatter.formatValue(value, profile, unitSystem), textStyle).size.width
            } ?: 0
            // Measures a sample day-style label to get the height of one line of date text. That
            // height is reserved below the plot.
            val dateHeight = textMeasurer.measure("09-14", textStyle).size.height
            // Value labels sit left of the plot area, date labels below it.
            val bounds = Rect(
                left = 6.dp.toPx() + unitWidth.toFloat(),
                top = 6.dp.toPx(),
                right = canvas.size.width,
                bottom = canvas.size.height - dateHeight - 6.dp.toPx()
            )
            // Points and bars sit 8dp inside the plot on each side, so marks at the first and last
            // day are not clipped. Gridlines and bands still use the full `bounds` width.
            val horizontalInset = 8.dp.toPx()
            val left = bounds.left + horizontalInset
            val right = bounds.right - horizontalInset
            val range = chartData.yRange
            // The span is floored at 1e-9 so it stays positive when the y range is a single value
            // or is inverted. For example, a range of 50..50 yields a span of 1e-9 rather than 0.
            val span = max(range.endInclusive - range.start, 0.000000001)

            values.forEach { value ->
                val y = valueToY(bounds, chartData, span, value)
                canvas.drawLine(chartColors.gridLine, Offset(bounds.left, y), Offset(bounds.right, y), strokeWidth = 1f)
                val label = layoutLabel(textMeasurer, PerformanceFormatter.formatValue(value, profile, unitSystem), textStyle)
                // Each label's right edge lands on `unitWidth`, which right-aligns all value
                // labels against the gutter. Subtracting half the label height centres the text on
                // its gridline.
                canvas.drawText(label, topLeft = Offset(unitWidth.toFloat() - label.size.width, y - label.size.height / 2f))
            }

            dates.forEach { date ->
                val x = dayToX(left, chartData, right, date.toEpochDay().toDouble())
                val label = when (scale) {
                    // Digits are formatted with Locale.US, so for example 14 September renders as
                    // 09-14 under any device locale.
                    DateScale.Day -> "%02d-%02d".format(Locale.US, date.monthValue, date.dayOfMonth)
                    // Month labels use the device locale's short standalone month name followed by
                    // an apostrophe and the two-digit year. For example, a 2024 date gives '24.
                    DateScale.Month -> "${date.month.getDisplayName(java.time.format.TextStyle.SHORT_STANDALONE, Locale.getDefault())} '${String.format(Locale.US, "%02d", date.year % 100)}"
                    DateScale.Year -> date.year.toString()
                }
                val labelLayout = layoutLabel(textMeasurer, label, textStyle)
                val labelWidth = labelLayout.size.width.toFloat()
                // The label is centred on its day, then shifted so it neither starts left of the
                // plot nor runs past the canvas's right edge.
                val labelX = (x - labelWidth / 2f).coerceIn(bounds.left, canvas.size.width - labelWidth)
                canvas.drawText(labelLayout, topLeft = Offset(labelX, 4.dp.toPx() + bounds.bottom))
            }

            // Converts to days per pixel. The plot width is floored at 120px so a very narrow
            // canvas cannot inflate the ratio.
            val pixelDays = chartData.daySpan() / max((right - left).toDouble(), 120.0)
            val capHalfWidth = 4.dp.toPx()
            // Bar width follows the smallest gap between neighbouring points.
            val deltas = chartData.points.map { it.time }.sorted().zipWithNext { a, b -> b - a }.filter { it > 0 }
            val minDelta = deltas.minOrNull()
            // A bar takes 60% of the smallest gap in pixels, clamped to 4–18dp. For example, a
            // 7-day gap at 0.2 days/px is 35px, and 0.6 × 35 = 21px, which is then capped at 18dp.
            // With fewer than two distinct times there is no gap, and bars default to 14dp.
            val barWidth = minDelta?.let {
                (0.6 * (it / pixelDays)).toFloat().coerceIn(4.dp.toPx(), 18.dp.toPx())
            } ?: 14.dp.toPx()

            if (chartStyle == PerformanceChartStyle.Bar) {
                chartData.points.forEach { point ->
                    val x = dayToX(left, chartData, right, point.time)
                    val y = valueToY(bounds, chartData, span, point.tertiaryValue)
                    // The outline is drawn first and is 2px wider and 1px taller than the bar. The
                    // bar then covers it, leaving a 1px personal-best border on the sides and top.
                    if (point.isBest) {
                        // Outline one pixel larger than the bar, drawn behind it.
                        val outlineWidth = barWidth + 2f
                        drawRoundRect(
                            chartColors.personalBest,
                            topLeft = Offset(x - outlineWidth / 2f, y - 1f),
                            size = Size(outlineWidth, 1f + (bounds.bottom - y)),
                            cornerRadius = CornerRadius(3.dp.toPx(), 3.dp.toPx())
                        )
                        drawRoundRect(
                            chartColors.personalBestBar,
                            topLeft = Offset(x - barWidth / 2f, y),
                            size = Size(barWidth, bounds.bottom - y),
                            cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
                        )
                    } else {
                        drawRoundRect(
                            chartColors.primary,
                            topLeft = Offset(x - barWidth / 2f, y),
                            size = Size(barWidth, bounds.bottom - y),
                            cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
                        )
                    }
                }
            }

            // The translucent band runs from the y of `maxValue` down to the y of `minValue`. A
            // dashed line at `band.step` is drawn across it, 4dp on and 3dp off.
            chartData.target?.let { band ->
                val top = valueToY(bounds, chartData, span, band.maxValue)
                drawRect(
                    chartColors.primary.copy(alpha = 0.14f),
                    topLeft = Offset(bounds.left, top),
                    size = Size(bounds.width, valueToY(bounds, chartData, span, band.minValue) - top)
                )
                val midY = valueToY(bounds, chartData, span, band.step)
                drawLine(
                    chartColors.primary.copy(alpha = 0.7f),
                    Offset(bounds.left, midY),
                    Offset(bounds.right, midY),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 3.dp.toPx()))
                )
            }

            // Only the dashed personal-best line is drawn here. Its PB label is drawn later, after
            // the points, so dots cannot cover it.
            chartData.highlight?.let { target ->
                val y = valueToY(bounds, chartData, span, target.y)
                drawLine(
                    chartColors.personalBest,
                    Offset(bounds.left, y),
                    Offset(bounds.right, y),
                    strokeWidth = 1.5.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(5.dp.toPx(), 4.dp.toPx()))
                )
            }

            // A path needs at least two points. Line-style charts with a single point show only
            // its dot.
            if (chartStyle == PerformanceChartStyle.Line && chartData.points.size > 1) {
                val xs = ArrayList(chartData.points.map { point -> dayToX(left, chartData, right, point.time) })
                val ys = ArrayList(chartData.points.map { point -> valueToY(bounds, chartData, span, point.tertiaryValue) })
                val path = smoothPath(xs, ys)
                // Same curve closed along the bottom edge for the area fill.
                val fillPath = smoothPath(xs, ys)
                fillPath.lineTo(xs.last(), bounds.bottom)
                fillPath.lineTo(xs.first(), bounds.bottom)
                fillPath.close()
                // The smallest y is the highest point on screen. The gradient starts there at 30%
                // alpha and fades to transparent at the plot bottom, whatever the curve's height.
                val gradientTop = ys.minOrNull() ?: bounds.top
                val fill = Brush.verticalGradient(
                    listOf(chartColors.primary.copy(alpha = 0.3f), chartColors.primary.copy(alpha = 0f)),
                    startY = gradientTop,
                    endY = bounds.bottom
                )
                drawPath(fillPath, fill)
                drawPath(
                    path,
                    chartColors.primary,
                    style = Stroke(width = 2.5.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
                )
            }

            // The trend segment runs from (`time`, `startValue`) to (`endTime`, `endValue`) and is
            // drawn over the line and its fill.
            chartData.trendLine?.let { trend ->
                val start = Offset(
                    dayToX(left, chartData, right, trend.time),
                    valueToY(bounds, chartData, span, trend.startValue)
                )
                val end = Offset(
                    dayToX(left, chartData, right, trend.endTime),
                    valueToY(bounds, chartData, span, trend.endValue)
                )
                drawLine(
                    chartColors.accent,
                    start,
                    end,
                    strokeWidth = 1.5.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(5.dp.toPx(), 4.dp.toPx()))
                )
            }

            // Each band point becomes a vertical error bar from `low` to `high`. It is capped at
            // both ends by a horizontal tick `capHalfWidth` wide on each side, 8dp in total.
            chartData.bandPoints.forEach { point ->
                val x = dayToX(left, chartData, right, point.time)
                val color = chartColors.errorBar.copy(alpha = 0.85f)
                val lowerY = valueToY(bounds, chartData, span, point.low)
                val upperY = valueToY(bounds, chartData, span, point.high)
                drawLine(color, Offset(x, lowerY), Offset(x, upperY), strokeWidth = 1.25.dp.toPx())
                drawLine(
                    color,
                    Offset(x - capHalfWidth, lowerY),
                    Offset(x + capHalfWidth, lowerY),
                    strokeWidth = 1.25.dp.toPx(),
                    cap = StrokeCap.Round
                )
                drawLine(
                    color,
                    Offset(x - capHalfWidth, upperY),
                    Offset(x + capHalfWidth, upperY),
                    strokeWidth = 1.25.dp.toPx(),
                    cap = StrokeCap.Round
                )
            }

            // Dots are drawn for every style other than Bar. Line charts get opaque dots and
            // scatter charts 80% alpha dots.
            if (chartStyle != PerformanceChartStyle.Bar) {
                val isLine = chartStyle == PerformanceChartStyle.Line
                // Dot radii are derived from marker areas.
                val lastPoint = if (isLine) chartData.points.lastOrNull() else null
                if (lastPoint != null) {
                    // Radii are √area / 2 in dp. The halo area of 180 gives about 6.7dp, the
                    // latest dot's 64 gives 4dp, and ordinary dots' 28 gives about 2.65dp.
                    drawCircle(
                        chartColors.primary.copy(alpha = 0.18f),
                        radius = (sqrt(180f) / 2f).dp.toPx(),
                        center = Offset(
                            dayToX(left, chartData, right, lastPoint.time),
                            valueToY(bounds, chartData, span, lastPoint.tertiaryValue)
                        )
                    )
                }
                chartData.points.forEach { point ->
                    val dotRadius = (if (isLine && point.isLatest) sqrt(64f) / 2f else sqrt(28f) / 2f).dp.toPx()
                    drawCircle(
                        chartColors.primary.copy(alpha = if (isLine) 1f else 0.8f),
                        radius = dotRadius,
                        center = Offset(
                            dayToX(left, chartData, right, point.time),
                            valueToY(bounds, chartData, span, point.tertiaryValue)
                        )
                    )
                }
            }

            chartData.highlight?.let { target ->
                val pbStyle = textStyle.copy(color = chartColors.personalBest, fontWeight = FontWeight.W700)
                val pbLayout = layoutLabel(textMeasurer, "PB", pbStyle)
                val y = valueToY(bounds, chartData, span, target.y)
                val pbWidth = pbLayout.size.width.toFloat()
                val pbHeight = pbLayout.size.height.toFloat()
                // The PB label is centred 14dp right of the plot's left edge, on the personal-best
                // line. A surface-coloured rectangle, padded 3dp on each side, masks the dashed
                // line behind the text.
                val labelX = 14.dp.toPx() + bounds.left - pbWidth / 2f
                val labelY = y - pbHeight / 2f
                drawRect(
                    chartColors.surface,
                    topLeft = Offset(labelX - 3.dp.toPx(), labelY),
                    size = Size(6.dp.toPx() + pbWidth, pbHeight)
                )
                drawText(pbLayout, topLeft = Offset(labelX, labelY))
            }

            val pointer = selection.value
            if (pointer != null && chartData.points.isNotEmpty()) {
                // Except on scatter charts only the horizontal distance picks the nearest point.
                val horizontalOnly = chartStyle != PerformanceChartStyle.Scatter
                // Compares squared distances to skip the square root. With `dy` forced to 0, a bar
                // or line chart picks by date alone, so a tap anywhere in a column selects that
                // point. On ties, `minByOrNull` keeps the first point in list order.
                val nearest = chartData.points.minByOrNull { point ->
                    val dx = dayToX(left, chartData, right, point.time) - pointer.x
                    val dy = if (horizontalOnly) 0f else valueToY(bounds, chartData, span, point.tertiaryValue) - pointer.y
                    dy * dy + dx * dx
                }
                if (nearest != null) {
                    // The state is written only when the nearest id changes, so repeated draws
                    // with the same selection do not reassign it.
                    if (selectedLabel.value != nearest.id) {
                        selectedLabel.value = nearest.id
                    }
                    val center = Offset(
                        dayToX(left, chartData, right, nearest.time),
                        valueToY(bounds, chartData, span, nearest.tertiaryValue)
                    )
                    // Drawing order matters here. The crosshair comes first, then a surface-filled
                    // circle that hides what lies under the point, then the primary-coloured ring.
                    drawLine(
                        chartColors.accent.copy(alpha = 0.6f),
                        Offset(center.x, bounds.top),
                        Offset(center.x, bounds.bottom),
                        strokeWidth = 1f
                    )
                    drawCircle(chartColors.surface, radius = 6.dp.toPx(), center = center)
                    drawCircle(chartColors.primary, radius = 6.dp.toPx(), center = center, style = Stroke(width = 2.dp.toPx()))

                    // The tooltip formats the raw `value` with `defaults.metric`, not with
                    // `profile`, which is used for the gridline labels.
                    val valueText = PerformanceFormatter.formatTooltipValue(nearest.value, defaults.metric, unitSystem)
                    val valueLayout = layoutLabel(
                        textMeasurer,
                        valueText,
                        dataMono(textStyleFor(TypeScale.Body, FontWeight.W700)).copy(color = chartColors.tooltipText)
                    )
                    val detailLayout = layoutLabel(
                        textMeasurer,
                        PrsComposables.formatDate(nearest.detail),
                        textStyleFor(TypeScale.Caption, FontWeight.W600).copy(color = chartColors.tooltipText.copy(alpha = 0.65f))
                    )
                    val paddingX = 10.dp.toPx()
                    val paddingY = 5.dp.toPx()
                    val gap = 6.dp.toPx()
                    val valueWidth = valueLayout.size.width.toFloat()
                    val valueHeight = valueLayout.size.height
                    val detailHeight = detailLayout.size.height
                    // The tooltip holds the value and the date side by side with a 6dp gap, plus
                    // 10dp of padding on each side. Its height fits the taller of the two texts.
                    val tooltipWidth = paddingX * 2f + (valueWidth + gap + detailLayout.size.width)
                    val tooltipHeight = paddingY * 2f + max(valueHeight, detailHeight)
                    // Centres the tooltip on the point, then clamps it into the plot. The inner
                    // `max` pins an over-wide tooltip to the left edge. For example, with bounds
                    // 40..340, width 100 and centre x 320, the result is min(270, 240) = 240.
                    val tooltipX = min(
                        max(center.x - tooltipWidth / 2f, bounds.left),
                        max(bounds.right - tooltipWidth, bounds.left)
                    )
                    var tooltipY = center.y - 12.dp.toPx() - tooltipHeight
                    // Without room above the point the tooltip goes below it.
                    if (!(tooltipY >= bounds.top)) {
                        tooltipY = min(12.dp.toPx() + center.y, max(bounds.bottom - tooltipHeight, bounds.top))
                    }
                    // A radius of half the height turns the rectangle into a pill.
                    val cornerRadius = CornerRadius(tooltipHeight / 2f, tooltipHeight / 2f)
                    // The shadow is the same pill offset 2dp down and drawn first, so only its
                    // lower edge shows.
                    drawRoundRect(
                        chartColors.shadow.copy(alpha = 0.18f),
                        topLeft = Offset(tooltipX, 2.dp.toPx() + tooltipY),
                        size = Size(tooltipWidth, tooltipHeight),
                        cornerRadius = cornerRadius
                    )
                    drawRoundRect(
                        chartColors.tooltipBackground,
                        topLeft = Offset(tooltipX, tooltipY),
                        size = Size(tooltipWidth, tooltipHeight),
                        cornerRadius = cornerRadius
                    )
                    val textX = tooltipX + paddingX
                    // Each text is centred vertically on its own, because the value and date
                    // styles can differ in height.
                    drawText(valueLayout, topLeft = Offset(textX, (tooltipHeight - valueHeight) / 2f + tooltipY))
                    drawText(
                        detailLayout,
                        topLeft = Offset(textX + valueWidth + gap, (tooltipHeight - detailHeight) / 2f + tooltipY)
                    )
                }
            }
        }
    }

    /**
     * Thin wrapper around `TextMeasurer.measure`. It returns a layout that gives both the label's
     * size for positioning and the object `drawText` paints.
     */
    private fun layoutLabel(measurer: TextMeasurer, text: String, style: TextStyle) =
        measurer.measure(text, style)
}
