package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceChartStyle
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary
import com.ralnodor.app.feature.prs.model.PerformanceRange
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import java.time.LocalDate
import kotlin.math.max
import util.Dates

class ChartModel(
    summary: PerformanceMetricSummary,
    style: PerformanceChartStyle,
    isSpreadMode: Boolean,
    range: PerformanceRange,
    system: PerformanceUnitSystem,
) {
    val yRange: ClosedFloatingPointRange<Double>
    val xRange: ClosedFloatingPointRange<Double>
    val points: List<LogEntry>
    val target: ChartBounds?
    val bandPoints: List<BandPoint>
    val trendLine: ChartRange?
    val highlight: MetricPoint?
    // How many session bests sit before the cut-off (0 when trimming is skipped).
    val hiddenCount: Int
    val conversionFactor: Double

    init {
        val metric = summary.metric
        val bests = summary.points
        val peak = summary.best

        // When showing all history, everything before the last gap of at least 182 days
        // that also spans 60% of the whole history is cut off.
        val trimmed = if (range == PerformanceRange.All) {
            val times = bests.map { it.day }
            // With fewer than two bests there is no gap, so nothing is trimmed.
            if (times.size >= 2) {
                val span = Dates.daysBetween(times.first(), times.last())
                (0 until times.size - 1)
                    .mapNotNull { index ->
                        val days = Dates.daysBetween(times[index], times[index + 1])
                        // A gap counts only if it is at least 182 days and at least 60% of the
                        // whole span. For a 1,000-day history, a 650-day gap counts (≥182 and
                        // ≥600), but a 300-day gap does not. The cut-off is the day after the gap.
                        if (days < 182 || days < span * 0.6) null else times[index + 1]
                    }
                    .lastOrNull()
            } else {
                null
            }
        } else {
            null
        }
        val plotted = if (trimmed != null) bests.filter { it.day >= trimmed } else bests

        val bestDay = peak?.recordedOn
        points = if (style == PerformanceChartStyle.Scatter) {
            // Scatter plots every logged entry; otherwise one point per best day.
            val latestId = summary.entriesInRange.lastOrNull()?.id
            val logs = if (trimmed != null) {
                summary.entriesInRange.filter { it.recordedOn >= trimmed }
            } else {
                summary.entriesInRange
            }
            logs.map { entry ->
                LogEntry(
                    id = entry.id,
                    time = entry.recordedOn.toEpochDay().toDouble(),
                    value = entry.value,
                    tertiaryValue = PerformanceFormatter.toPerRepValue(entry.value, metric, system),
                    isLatest = entry.id == latestId,
                    isBest = entry.id == peak?.id,
                    detail = entry.recordedOn,
                )
            }
        } else {
            val latestDay = plotted.lastOrNull()?.day
            plotted.map { point ->
                LogEntry(
                    id = point.entry.id,
                    time = point.day.toEpochDay().toDouble(),
                    value = point.value,
                    tertiaryValue = PerformanceFormatter.toPerRepValue(point.value, metric, system),
                    isLatest = point.day == latestDay,
                    isBest = point.day == bestDay,
                    detail = point.day,
                )
            }
        }

        // Spread mode only: a target band one spread either side of the average,
        // plus a clamped band around each plotted session.
        val average = summary.mean
        val spread = summary.threshold
        val recentSpread = summary.spread
        if (isSpreadMode && average != null && spread != null) {
            target = ChartBounds(
                PerformanceFormatter.toPerRepValue(max(0.0, average - spread), metric, system),
                PerformanceFormatter.toPerRepValue(average + spread, metric, system),
                PerformanceFormatter.toPerRepValue(average, metric, system),
            )
            // A recent spread that is null, zero or negative gives no per-session bands.
            bandPoints = if (recentSpread != null && recentSpread > 0) {
                plotted.map { point ->
                    BandPoint(
                        time = point.day.toEpochDay().toDouble(),
                        low = PerformanceFormatter.toPerRepValue(max(0.0, point.value - recentSpread), metric, system),
                        high = PerformanceFormatter.toPerRepValue(point.value + recentSpread, metric, system),
                    )
                }
            } else {
                emptyList()
            }
        } else {
            target = null
            bandPoints = emptyList()
        }

        // The trend line is only drawn on an untrimmed scatter chart.
        val line = summary.trend
        // The trend line is dropped whenever older bests were cut off.
        if (style == PerformanceChartStyle.Scatter && trimmed == null && line != null) {
            trendLine = ChartRange(
                time = line.startDay.toEpochDay().toDouble(),
                startValue = PerformanceFormatter.toPerRepValue(line.startValue, metric, system),
                endTime = line.endDay.toEpochDay().toDouble(),
                endValue = PerformanceFormatter.toPerRepValue(line.endValue, metric, system),
            )
        } else {
            trendLine = null
        }

        // Values the y-axis has to fit besides the plotted points.
        val yValues = ArrayList<Double>()
        target?.let {
            yValues += it.minValue
            yValues += it.maxValue
        }
        bandPoints.forEach {
            yValues += it.low
            yValues += it.high
        }
        trendLine?.let {
            yValues += it.startValue
            yValues += it.endValue
        }
        // The best result gets its own marker when no plotted point falls on its day.
        highlight = if (peak != null && plotted.none { it.day == peak.recordedOn }) {
            val value = peak.value
            yValues += PerformanceFormatter.toPerRepValue(value, metric, system)
            MetricPoint(
                peak.recordedOn.toEpochDay().toDouble(),
                PerformanceFormatter.toPerRepValue(value, metric, system),
                peak.recordedOn,
            )
        } else {
            null
        }
        // This is zero whenever nothing was trimmed, because plotted is then bests.
        hiddenCount = bests.size - plotted.size
        conversionFactor = PerformanceFormatter.stepSize(metric, system)
        // The y-axis covers every plotted per-rep value plus the band, trend and best-marker
        // values gathered above.
        yRange = PerformanceFormatter.axisRange(
            ArrayList(points.map { it.tertiaryValue }),
            yValues,
            conversionFactor,
        )

        // The x-axis runs from the range's first day (or the first plotted day) to the
        // last plotted day, extended to today unless all history is shown, and is at
        // least a week wide.
        val plottedDays = plotted.map { it.day }
        val today = LocalDate.now()
        val lastEntry = plottedDays.lastOrNull() ?: today
        // If the range has no first day, the axis starts at the first plotted day, or at today
        // when nothing is plotted.
        val from = range.firstDay(today) ?: plottedDays.firstOrNull() ?: today
        // With all history shown the axis stops at the last entry. Other ranges always reach
        // today.
        val to = if (range == PerformanceRange.All) lastEntry else maxOf(lastEntry, today)
        // Each day sits mid-cell, so the axis is padded by half a day on both sides. A single day
        // spans width 1, which is under 7, so it widens to mid ± 3.5.
        var lowerX = from.toEpochDay().toDouble() - 0.5
        var upperX = to.toEpochDay().toDouble() + 0.5
        if (upperX - lowerX < 7) {
            val mid = (lowerX + upperX) / 2
            lowerX = mid - 3.5
            upperX = mid + 3.5
        }
        xRange = lowerX..upperX
    }

    // Never below one second, expressed in days.
    fun daySpan(): Double = max(xRange.endInclusive - xRange.start, 1.0 / 86_400.0)
}
