/*
 * Draws a performance history chart card in Compose, and builds a spoken summary of it for
 * accessibility. PerformanceChart shows an empty-state message when there are no points. Otherwise
 * it remembers a PerformanceChartData and a spoken description, then hands both the data and the
 * summary to ChartCanvas. ChartCanvas chooses value and date ticks, then draws the grid, the
 * labels, a dashed PB line, an optional baseline, a smoothed line or bare dots, and a crosshair
 * while pressed. The top-level helpers dayToX and valueToY map data into the plot rectangle, and
 * smoothPath builds the curve; the canvas relies on summary.points keeping one order throughout.
 */
@file:JvmName("PerformanceChartKt")
package com.ralnodor.app.feature.prs.ui

import android.os.Build
import android.text.format.DateFormat
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceChartStyle
import com.ralnodor.app.feature.prs.model.PerformanceDayBest
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary
import com.ralnodor.app.feature.prs.model.PerformanceRange
import com.ralnodor.app.feature.prs.model.PerformanceSelection
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import app.theme.Dimens
import theme.LocalAppColors
import app.theme.TypeScale
import theme.withWeight

// region ── interactive chart canvas ────────────────────────────────────────────

@RequiresApi(Build.VERSION_CODES.O)
@Composable
@JvmName("ChartCanvas")
fun ChartCanvas(
    chart: PerformanceChartData,
    summary: PerformanceMetricSummary,
    style: PerformanceChartStyle,
    system: PerformanceUnitSystem,
    height: Dp,
    interactive: Boolean,
) {
    val palette = LocalAppColors.current
    val measurer = rememberTextMeasurer()
    // Bound reference to the tap method of the remembered haptics object; it is invoked from the
    // LaunchedEffect below rather than from the pointer loop.
    val haptic = rememberHaptics()::tap
    val metric = summary.metric
    val labelStyle = TypeScale.labelSmall.tabularFigures().copy(color = palette.textSecondary)

    // Remembered per chart instance, so recompositions caused by hover or label changes do not
    // recompute the value ticks.
    val yTicks = remember(chart) { PerformanceFormatter2.axisTicks(chart.yRange, chart.conversionFactor) }
    val daySpan = chart.daySpan()
    // Tick granularity follows the visible span: up to 150 days gives day ticks, up to 730 gives
    // month ticks, and anything longer gives year ticks. For example, a 200-day span uses months.
    val scale = when {
        daySpan <= 150.0 -> DateScale.Day
        daySpan <= 730.0 -> DateScale.Month
        else -> DateScale.Year
    }
    val xTicks = remember(chart) {
        // The start is rounded up and the end rounded down to whole days so that every tick falls
        // inside xRange.
        val start = LocalDate.ofEpochDay(ceil(chart.xRange.start).toLong())
        val end = LocalDate.ofEpochDay(floor(chart.xRange.endInclusive).toLong())
        // A range shorter than one whole day can make end fall before start; in that case a single
        // tick is placed at start.
        if (end < start) { listOf(start) }
        else {
            val totalDays = end.toEpochDay() - start.toEpochDay()
            when (scale) {
                DateScale.Day -> {
                    // Takes the smallest step for which totalDays / step is at most 3, which keeps
                    // the day ticks to about four. For 20 days, steps 1, 2 and 3 give 20, 10 and
                    // 6, so the step becomes 7.
                    val step = listOf(1L, 2L, 3L, 7L, 14L, 21L, 30L, 45L, 60L)
                        .firstOrNull { totalDays / it <= 3 } ?: 60L
                    var epoch = start.toEpochDay()
                    // Steps of a week or more are snapped forward to a multiple of step counted
                    // from epoch day 0, so tick dates stay put as the range start moves. For epoch
                    // 100 and step 7: (7 - 2) % 7 = 5, so the first tick is at 105.
                    if (step >= 7L) epoch += (step - epoch % step) % step
                    generateSequence(epoch) { it + step }
                        .takeWhile { it <= end.toEpochDay() }
                        .map { LocalDate.ofEpochDay(it) }
                        .toList()
                }
                DateScale.Month -> {
                    // Whole calendar months between the two dates, ignoring the day of the month.
                    val remainingMonths =
                        (end.year - start.year) * 12 + (end.monthValue - start.monthValue)
                    val every = listOf(1, 2, 3, 4, 6, 12).firstOrNull { remainingMonths / it <= 3 } ?: 12
                    // First first-of-month that falls on or after start.
                    var month = start.withDayOfMonth(1).let { if (it < start) it.plusMonths(1) else it }
                    // Aligns to months whose zero-based index is a multiple of every, so every = 3
                    // yields January, April, July and October. Each candidate divides 12, so this
                    // loop finishes within a year.
                    while ((month.monthValue - 1) % every != 0) month = month.plusMonths(1)
                    generateSequence(month) { it.plusMonths(every.toLong()) }.takeWhile { !it.isAfter(end) }.toList()
                }
                DateScale.Year -> {
                    // Same at-most-four-ticks rule as above, applied to the difference in years.
                    val every = listOf(1, 2, 5, 10).firstOrNull { (end.year - start.year) / it <= 3 } ?: 10
                    // First January 1 on or after start; it is then pushed forward to a year
                    // divisible by every, so a step of 5 lands on years ending in 0 or 5.
                    var year = if (start.dayOfYear == 1) start.year else start.year + 1
                    while (year % every != 0) year++
                    generateSequence(year) { it + every }.takeWhile { it <= end.year }
                        .map { LocalDate.of(it, 1, 1) }
                        .toList()
                }
            }
        }
    }

    // Pointer position while pressed, or null otherwise. It is reset whenever the chart instance
    // changes.
    var hover by remember(chart) { mutableStateOf<Offset?>(null) }
    // Label of the point under the crosshair. It is written during drawing and drives the haptic
    // effect.
    var activeValue by remember(chart) { mutableStateOf<String?>(null) }

    // Feedback whenever the highlighted value changes
    LaunchedEffect(activeValue) {
        // The effect restarts on every label change, so a tap fires each time the crosshair moves
        // to a different point but not when the label is cleared to null.
        if (activeValue != null) haptic()
    }

    Canvas(
        modifier = Modifier.fillMaxWidth().height(height)
            .then(if (interactive) Modifier.pointerInput(chart) {
                awaitPointerEventScope {
                    while (true) {
                        // Only the first pointer in each event is tracked.
                        val change = awaitPointerEvent().changes.firstOrNull() ?: continue
                        if (change.pressed) {
                            hover = change.position
                        } else {
                            // Releasing clears both the position and the label, which hides the
                            // crosshair and resets the haptic trigger.
                            hover = null
                            activeValue = null
                        }
                    }
                }
            } else Modifier)
    ) {
        // Reserves a 40dp strip on the left for value labels and a 22dp strip at the bottom for
        // dates. The plot rectangle is everything else, minus an 8dp top inset.
        val axisWidth = 40.dp.toPx()
        val axisHeight = 22.dp.toPx()
        val bounds = Rect(axisWidth, 8.dp.toPx(), size.width, size.height - axisHeight)
        // Shared by every valueToY call in this draw pass.
        val ySpan = chart.yRange.endInclusive - chart.yRange.start

        // Y axis labels
        for (tick in yTicks) {
            val y = valueToY(bounds, chart, ySpan, tick)
            drawLine(palette.border, Offset(bounds.left, y), Offset(bounds.right, y), 1.dp.toPx())
            // Value labels start at x = 0 inside the reserved strip and are centred vertically on
            // their grid line.
            val layout = measurer.measure(PerformanceFormatter2.formatValue(tick, metric, system), style = labelStyle)
            drawText(layout, topLeft = Offset(0f, y - layout.size.height / 2f))
        }

        // X axis labels
        for (day in xTicks) {
            val x = dayToX(bounds.left, chart, bounds.right, day.toEpochDay().toDouble())
            val layout = measurer.measure(PerformanceFormatter2.formatTick(day, scale), style = labelStyle)
            // Date labels are centred horizontally on their tick, 6dp below the plot.
            drawText(layout, topLeft = Offset(x - layout.size.width / 2f, bounds.bottom + 6.dp.toPx()))
        }

        // PB dashed line
        val highlight = chart.highlight
        if (highlight != null) {
            // The dash pattern below is 4dp on and 4dp off.
            val highlightY = valueToY(bounds, chart, ySpan, highlight.value)
            drawLine(
                palette.accent, Offset(bounds.left, highlightY), Offset(bounds.right, highlightY), 1.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx()))
            )
        }

        // Baseline line
        if (chart.target != null) {
            // The baseline is drawn only when chart.target is set, but it is positioned at
            // summary.mean. The description below applies the same condition.
            val baseline = summary.mean
            if (baseline != null) {
                val baselineY = valueToY(bounds, chart, ySpan, baseline)
                drawLine(
                    palette.textSecondary, Offset(bounds.left, baselineY), Offset(bounds.right, baselineY),
                    1.dp.toPx()
                )
            }
        }

        // Line series and data dots
        val xPositions = ArrayList<Float>()
        val yPositions = ArrayList<Float>()
        // Positions are built in summary.points order; both the curve and the crosshair index
        // depend on that order.
        for (point in summary.points) {
            xPositions.add(dayToX(bounds.left, chart, bounds.right, point.day.toEpochDay().toDouble()))
            yPositions.add(valueToY(bounds, chart, ySpan, point.value))
        }
        // Scatter style shows dots only; every other style also strokes the smoothed curve.
        if (style != PerformanceChartStyle.Scatter) {
            drawPath(
                smoothPath(xPositions, yPositions),
                color = palette.accent,
                style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
            )
        }
        // Dots are drawn after the curve so they sit on top of it.
        for (i in xPositions.indices) {
            drawCircle(palette.accent, 3.dp.toPx(), Offset(xPositions[i], yPositions[i]))
        }

        // Hover crosshair
        val position = hover
        // The crosshair needs a press and at least one point; minBy would throw on an empty list.
        if (position != null && xPositions.isNotEmpty()) {
            // Picks the nearest point by x only. The index matches summary.points because the
            // positions were built in that order.
            val index = xPositions.indices.minBy { abs(xPositions[it] - position.x) }
            val point = summary.points[index]
            drawLine(
                palette.border, Offset(xPositions[index], bounds.top), Offset(xPositions[index], bounds.bottom),
                1.dp.toPx()
            )
            // Shown as "date · value".
            val label = point.day.toDisplayDate() + " \u00b7 " +
                PerformanceFormatter2.formatValue(point.value, metric, system)
            // Writing only on a real change avoids restarting the haptic effect on every frame.
            if (activeValue != label) activeValue = label
            val layout = measurer.measure(label, style = labelStyle)
            // The label is drawn at the top of the canvas, aligned with the left edge of the plot.
            drawText(layout, topLeft = Offset(bounds.left, 0f))
        }
    }
}
// endregion

// region ── summary card (semantics + canvas) ──────────────────────────────────

@Composable
fun PerformanceChart(
    summary: PerformanceMetricSummary,
    style: PerformanceChartStyle,
    showBaseline: Boolean,
    range: PerformanceRange,
    system: PerformanceUnitSystem,
    height: Dp,
    interactive: Boolean = true,
) {
    val palette = LocalAppColors.current
    // The early return skips the remembered chart and description entirely while there are no
    // points.
    if (summary.points.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth().height(height),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "No results in this range",
                color = palette.textPrimary,
                style = TypeScale.bodyMd.withWeight(FontWeight.SemiBold)
            )
            Text(
                "Pick a longer range or log a result.",
                color = palette.textSecondary,
                style = TypeScale.bodySm
            )
        }
        return
    }

    // Rebuilt whenever any input changes, and the description and canvas ticks are keyed on this
    // instance.
    val chart = remember(summary, style, showBaseline, range, system) {
        PerformanceChartData(summary, style, showBaseline, range, system)
    }
    val metric = summary.metric
    val description = remember(chart) {
        val days = summary.points
        val first = days.firstOrNull()
        if (first != null) {
            val last = days.last()
            // Counts days, not individual results. The scatter branch adds the result count when
            // it is larger: 8 entries over 5 days reads "8 results over 5 test days".
            var count = if (days.size == 1) "1 test day" else "${days.size} test days"
            if (style == PerformanceChartStyle.Scatter) {
                val results = summary.entriesInRange
                if (results.size > days.size) count = "${results.size} results over $count"
            }
            val period = if (days.size == 1) "on ${first.day.toSpokenDate()}"
            else "from ${first.day.toSpokenDate()} to ${last.day.toSpokenDate()}"
            // Linear scan for the best day; the metric's better direction decides which value
            // wins.
            var best: PerformanceDayBest = first
            for (day in days.drop(1)) {
                if (PerformanceSelection.isBetter(day.value, best.value, metric.better)) best = day
            }
            val bestText = spokenValue(best.value, metric, system)
            val latestText = spokenValue(last.value, metric, system)
            var text = "${metric.name} chart, $count $period. Best $bestText, latest $latestText."

            val highlight = chart.highlight
            if (highlight != null) {
                val value = spokenValue(highlight.value, metric, system)
                val day = highlight.day
                // Formats a month-and-year in the locale's preferred pattern, falling back to
                // "MMMM yyyy". If formatting throws, the day's own string form is used.
                val month = runCatching {
                    val locale = Locale.getDefault()
                    val pattern = runCatching { DateFormat.getBestDateTimePattern(locale, "yMMMM") }.getOrNull()
                    DateTimeFormatter.ofPattern(pattern ?: "MMMM yyyy", locale).format(day)
                }.getOrDefault(day.toString())
                text = "$text Personal best $value, set $month, shown as a dashed line."
            }
            // Mirrors the canvas: the baseline is only mentioned when it is also drawn.
            if (chart.target != null) {
                val baseline = summary.mean
                if (baseline != null) {
                    text = "$text Baseline ${spokenValue(baseline, metric, system)}."
                }
            }
            val trend = summary.trend
            if (trend != null) {
                val threshold = summary.threshold
                if (threshold != null) {
                    // Changes smaller than the threshold read as steady. Otherwise the direction
                    // counts as better when its sign matches the metric: for a lower-is-better
                    // metric, delta -2 with threshold 1 gives false == false, so "Trending
                    // better".
                    val delta = trend.endValue - trend.startValue
                    text += if (delta == 0.0 || abs(delta) < threshold) " Holding steady."
                    else if ((metric.better == PerformanceBetter.Higher) == (delta > 0.0)) " Trending better."
                    else " Trending worse."
                }
            }
            text
        } else {
            "${metric.name} chart. No results in this range."
        }
    }

    // The whole card, canvas and caption included, carries the single spoken description.
    Column(
        modifier = Modifier.fillMaxWidth().semantics { contentDescription = description },
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSm),
        horizontalAlignment = Alignment.Start,
    ) {
        ChartCanvas(chart, summary, style, system, height, interactive)
        val highlight = chart.highlight
        if (highlight != null) {
            var caption = "PB " + PerformanceFormatter2.formatValue(highlight.value, metric, system) +
                " \u00b7 " + highlight.day.toDisplayDate()
            // Appends an explanation when some earlier test days fall outside what the chart
            // shows, with separate wording for one day.
            val hidden = chart.hiddenCount
            if (hidden > 0) {
                caption += if (hidden == 1) ". Too far back to show on the chart."
                else ". The chart starts after a long break, so $hidden earlier test days aren't shown."
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSm),
                verticalAlignment = Alignment.Top,
            ) {
                // Marker nudged down 6dp to line up with the first line of the caption.
                PbMarker(palette.accent, Modifier.padding(top = 6.dp))
                Text(caption, color = palette.textSecondary, style = TypeScale.labelSmall)
            }
        }
    }
}
// endregion

/** [PerformanceChart] under the name decompiled callers reach it by (Java cannot call its mangled name). */
@Composable
@JvmName("SummaryCard")
fun SummaryCard(
    summary: PerformanceMetricSummary,
    style: PerformanceChartStyle,
    showBaseline: Boolean,
    range: PerformanceRange,
    system: PerformanceUnitSystem,
    height: Dp,
    interactive: Boolean,
) = PerformanceChart(summary, style, showBaseline, range, system, height, interactive)

// Maps a day (epoch day) onto the horizontal span between left and right.
fun dayToX(left: Float, chart: PerformanceChartData, right: Float, day: Double): Float =
    ((day - chart.xRange.start) / chart.daySpan() * (right - left) + left).toFloat()

// Maps a value onto the plot bounds, growing upwards from the bottom edge.
fun valueToY(bounds: Rect, chart: PerformanceChartData, span: Double, value: Double): Float =
    (bounds.bottom - (value - chart.yRange.start) / span * bounds.height).toFloat()

// Spoken form of a value; rounds-and-reps results are read out in words.
fun spokenValue(value: Double, metric: PerformanceMetric, system: PerformanceUnitSystem): String {
    // A non-null pair means the value reads as rounds plus reps. For example, (3, 1) becomes "3
    // rounds and 1 rep"; otherwise the normal display formatting is used.
    val roundsAndReps = PerformanceFormatter2.toRoundsAndReps(value, metric)
    return if (roundsAndReps == null) PerformanceFormatter2.formatValue(value, metric, system)
    else (if (roundsAndReps.first == 1) "1 round" else "${roundsAndReps.first} rounds") + " and " +
        (if (roundsAndReps.second == 1) "1 rep" else "${roundsAndReps.second} reps")
}

// Monotone cubic path through the points (Fritsch–Carlson tangents).
fun smoothPath(xs: ArrayList<Float>, ys: ArrayList<Float>): Path {
    val n = xs.size; val p = Path()
    // No points gives an empty path, and a single point only moves the pen, so no segment is
    // added.
    if (n == 0) return p
    p.moveTo(xs[0], ys[0])
    if (n == 1) return p
    val length = n - 1
    // Horizontal gaps and secant slopes between neighbours; a zero gap gets slope 0 instead of
    // dividing by zero.
    val dx = FloatArray(length) { xs[it + 1] - xs[it] }
    val slope = FloatArray(length) { i -> if (dx[i] == 0f) 0f else (ys[i + 1] - ys[i]) / dx[i] }
    // Endpoint tangents use their adjacent secant slope. Interior entries are overwritten by the
    // loop below.
    val t = FloatArray(n) { slope[if (it == 0) 0 else if (it == n - 1) n - 2 else it] }
    for (i in 1 until length) {
        val a = slope[i - 1]; val b = slope[i]
        val w1 = 2 * dx[i] + dx[i - 1]
        val w2 = 2 * dx[i - 1] + dx[i]
        // Interior tangents are zero at a local peak, trough or flat step (a * b <= 0). Otherwise
        // they are a gap-weighted harmonic mean of the neighbouring slopes, which stops the curve
        // overshooting. With equal gaps of 1 and slopes 1 and 3: 6 / (3 + 1) = 1.5.
        t[i] = if (a * b <= 0f) 0f else (w1 + w2) / (w2 / b + w1 / a)
    }
    // Each segment is a cubic Hermite piece written as a Bézier curve: control points sit one
    // third of the gap in from each end, following that end's tangent.
    for (i in 0 until length) {
        val step = dx[i]
        p.cubicTo(
            xs[i] + step / 3, ys[i] + (t[i] * step) / 3,
            xs[i + 1] - step / 3, ys[i + 1] - (t[i + 1] * step) / 3,
            xs[i + 1], ys[i + 1]
        )
    }
    return p
}
