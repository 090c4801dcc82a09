package com.ralnodor.app.feature.prs.model

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Every property is assigned once inside init, so a summary is a fixed snapshot of the entries and
 * the range passed in.
 */
class PerformanceMetricSummary(
    val metric: PerformanceMetric,
    allEntries: List<PerformanceEntry>,
    range: PerformanceRange,
) {
    val count: Int
    val best: PerformanceEntry?
    val latest: PerformanceEntry?
    val latestPoint: PerformanceDayBest?
    val change: Double?
    val isNewRecord: Boolean
    val entriesInRange: ArrayList<PerformanceEntry>
    val points: ArrayList<PerformanceDayBest>
    val mean: Double?
    val threshold: Double?
    val spread: Double?
    val trend: TrendFit?

    init {
        // The range filter is measured against the current date, so the same entries can give
        // different in-range results on different days.
        val today = LocalDate.now()
        val better = metric.better
        // groupBestByDate merges only adjacent entries with an equal date, so this ordering must
        // keep same-day entries together; latest is also taken from the end of this order.
        val sorted = allEntries.sortedWith(PerformanceEntry.comparator)
        val groups = PerformanceSelection.groupBestByDate(sorted, better)
        val bestEntry = PerformanceSelection.findBest(sorted, better)
        val latestEntry = sorted.lastOrNull()
        val latestDay = groups.lastOrNull()
        // count is the number of day groups, not the number of raw entries.
        count = groups.size
        best = bestEntry
        latest = latestEntry
        latestPoint = latestDay
        // best is the all-time best and includes the latest day, so change is never positive; with
        // Higher, a best of 100 and a latest day of 95 give -5.
        change = if (latestDay == null || bestEntry == null) null else if (better == PerformanceBetter.Higher) latestDay.value - bestEntry.value else bestEntry.value - latestDay.value
        // The latest day must be strictly better than every earlier day, so a tie is not a record;
        // daily bests of 90, 95 and 95 give false.
        isNewRecord = groups.size >= 2 && latestDay != null &&
            groups.dropLast(1).all { PerformanceSelection.isBetter(latestDay.value, it.value, better) }

        entriesInRange = sorted.filterTo(ArrayList()) { range.contains(it.recordedOn, today) }
        points = PerformanceSelection.groupBestByDate(entriesInRange, better)

        val values = points.map { it.value }
        // Fewer than three daily points leave mean, threshold and spread null.
        if (values.size >= 3) {
            val m = values.sum() / values.size
            // Divides by n - 1, giving the sample variance.
            val variance = values.sumOf { (it - m).pow(2) } / (values.size - 1)
            val sd = sqrt(variance)
            // Noise estimate from the spread of day-to-day differences.
            val diffs = values.zipWithNext { previous, next -> next - previous }
            val diffMean = diffs.sum() / diffs.size
            val diffVariance = if (diffs.size > 1) diffs.sumOf { (it - diffMean).pow(2) } / (diffs.size - 1) else 0.0
            mean = m
            // For daily values 10, 12 and 14, the mean is 12, the variance is 8/2 = 4 and sd is 2,
            // so the threshold is 0.4; both diffs are 2, so spread is 0.
            threshold = sd * 0.2
            // A difference of two independent noisy readings has twice the variance of one
            // reading, so dividing by √2 scales the result back to a single reading's noise.
            spread = sqrt(diffVariance) / sqrt(2.0)
        } else {
            mean = null
            threshold = null
            spread = null
        }

        // Least-squares line through the daily bests, x measured in days since the first point.
        trend = if (points.size < 2) {
            null
        } else {
            val start = points.first().day
            val xs = points.map { ChronoUnit.DAYS.between(start, it.day).toDouble() }
            val ys = points.map { it.value }
            val count = points.size.toDouble()
            val meanX = xs.sum() / count
            val meanY = ys.sum() / count
            val denominator = xs.sumOf { (it - meanX).pow(2) }
            // A zero denominator means every x is equal, so no slope exists and trend stays null.
            if (denominator <= 0.0) {
                null
            } else {
                // The slope is in value units per day; points of 10 on day 0 and 14 on day 2 give
                // meanX 1, meanY 12, 4/2 = a slope of 2, an intercept of 10 and an end value of
                // 14.
                val slope = xs.zip(ys).sumOf { (x, y) -> (x - meanX) * (y - meanY) } / denominator
                val intercept = meanY - slope * meanX
                // The start and end values are points on the fitted line, not the actual daily
                // bests.
                TrendFit(
                    startDay = start,
                    startValue = intercept,
                    endDay = points.last().day,
                    endValue = intercept + slope * xs.last(),
                )
            }
        }
    }
}
